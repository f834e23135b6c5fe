/*
 * Implements INetwork on Volley and Jackson. asynch serializes a request object to JSON, posts it
 * with basic-auth headers to url plus "/" plus rest, and parses the JSON reply into a Result. When
 * a cache name is given, a response stored under that name in the Android shared-preference
 * helpers is returned instead of calling the network, and successful replies are stored under that
 * name. Network replies reach the callback on the libGDX thread through Gdx.app.postRunnable,
 * while cache hits and setup failures call it directly on the calling thread.
 */
package com.mivevio.tebakgambar3;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.mivevio.tebakgambar3.model.Result;
import com.badlogic.gdx.Gdx;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melleria.interfaces.INetwork;
import com.melleria.interfaces.INetworkCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Network implements INetwork
{
    private AndroidLauncher       activity;
    private Android               android;
    /**
     * Only decides whether NetworkLogger prints anything.
     */
    private boolean               debug;

    /**
     * These fields are read as each request is built or sent, so setUrl and setUsernamePassword
     * affect later requests, not earlier ones.
     */
    private String                url;
    private String                username;
    private String                password;

    private RequestQueue          requestQueue;
    /**
     * One mapper serves request serialization, reply parsing, the cache helpers and the logger.
     */
    private ObjectMapper          mapper;

    public Network( AndroidLauncher activity, Android android, boolean debug )
    {
        this.activity = activity;
        this.android = android;
        this.debug = debug;

        requestQueue = Volley.newRequestQueue( activity.getApplicationContext() );
        requestQueue.start();

        mapper = new ObjectMapper();
    }

    @Override
    public void setUrl( String url )
    {
        this.url = url;
    }

    @Override
    public boolean isCached( String name )
    {
        // Cache keys are the same names that asynch takes as cacheName.
        return android.isSharePreference( name );
    }

    @Override
    public void removeCached( String name )
    {
        android.delSharePreference( name );
    }

    /**
     * Returns null when nothing is stored or when the stored text fails to parse. Otherwise it
     * returns the Result marked with setCache(true).
     */
    @Override
    public Result getCached( String name )
    {
        String cache = android.getSharePreference( name );

        if( cache == null )
        {
            return null;
        }

        Result result = null;

        try
        {
            result = mapper.readValue( cache, Result.class );
            result.setCache( true );
        }
        catch( Exception e )
        {
        }

        return result;
    }

    @Override
    public void removeCached()
    {

    }

    @Override
    public Object toObject( String value, Class cls )
    {
        try
        {
            // On a parse failure the stack trace is printed and null is returned. The caller casts
            // the result to cls.
            return mapper.readValue( value, cls );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setUsernamePassword( String username, String password )
    {
        this.username = username;
        this.password = password;
    }

    /**
     * A per-request record. Being an inner class, it reaches the outer mapper to print the Result
     * as JSON.
     */
    private class NetworkLogger
    {
        public String url;
        public String parameter;
        public Result result;
        public boolean cache;

        private boolean debug;

        public NetworkLogger( boolean debug )
        {
            this.debug = debug;
        }

        public void print()
        {
            if( debug )
            {
                try
                {
                    System.out.println( "****************************************************************" );
                    System.out.println( "Url       : " + url );
                    System.out.println( "Parameter : " + parameter );
                    System.out.println( "Cache     : " + cache );
                    System.out.println( "Result    : " + mapper.writeValueAsString( result ) );
                    System.out.println( "****************************************************************" );
                }
                catch( Exception e )
                {
                    e.printStackTrace();
                }
            }

            // These three fields are cleared whether or not debug is on, while cache keeps its
            // value.
            url = null;
            parameter = null;
            result = null;
        }
    }

    @Override
    public void asynch(int priority, String rest, Object object, String cacheName, INetworkCallback callback)
    {
        // Log
        NetworkLogger log = new NetworkLogger( debug );
        // The logged URL is built the same way as the request URL: url "base" and rest "login"
        // give "base/login".
        log.url = url +"/"+ rest;

        // The private overload takes the logger so the Volley listeners can fill it in.
        asynch( priority, rest, object, cacheName, callback, log );
    }

    private void asynch( int priority, String rest, Object object, String cacheName, INetworkCallback callback, NetworkLogger log )
    {
        try
        {
            // A null object serializes to "null", which later makes the JSONObject constructor
            // throw.
            String parameter = mapper.writeValueAsString( object );
            log.parameter = parameter;

            // A cache hit needs both a name and a stored entry. Stored text that parses to null
            // falls through to the network, while text that fails to parse ends in the outer
            // catch.
            if( cacheName != null && android.isSharePreference( cacheName ) )
            {
                String cache = android.getSharePreference( cacheName );
                Result result = mapper.readValue( cache, Result.class );

                if( result != null )
                {
                    log.result = result;
                    log.cache = true;
                    log.print();

                    // Runs synchronously on the calling thread, unlike network replies.
                    callback.callback( result );

                    return;
                }
            }

            // The JSON string is parsed again by org.json, so anything other than a JSON object
            // throws here and lands in the outer catch.
            JsonObjectRequest req = new JsonObjectRequest( url +"/"+ rest, new JSONObject( parameter ), new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse( final JSONObject response )
                {
                    try
                    {
                        final Result result = mapper.readValue( response.toString(), Result.class );
                        log.result = result;

                        log.print();

                        Gdx.app.postRunnable(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                callback.callback( result );
                            }
                        });

                        // Only successful results are cached. The raw reply text is stored, so a
                        // later cache hit parses it the same way.
                        if( cacheName != null && result.isSuccess() )
                        {
                            android.addSharePreference( cacheName, response.toString() );
                        }
                    }
                    catch( Exception e )
                    {
                        final Result result = Result.error( e.getMessage() );
                        log.result = result;

                        // On a parse failure, the callback is moved to the libGDX thread too, and
                        // nothing is printed.
                        Gdx.app.postRunnable(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                callback.callback( result );
                            }
                        });
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse( VolleyError error )
                {
                    Result result;

                    if( error instanceof AuthFailureError )
                    {
                        // Authentication failures get this fixed message, and every other Volley
                        // error passes its own message.
                        result = Result.error( "Username atau password salah" );
                    }
                    else
                    {
                        result = Result.error( error.getMessage() );
                    }

                    log.result = result;
                    log.print();

                    // The error callback is moved to the libGDX thread as well.
                    final Result failure = result;
                    Gdx.app.postRunnable(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.callback( failure );
                        }
                    });
                }
            }
            ){
                @Override
                public Map<String,String> getHeaders() throws AuthFailureError
                {
                    Map<String,String> params = new HashMap<String, String>();
                    String creds = String.format( "%s:%s", username, password );
                    String auth = "Basic " + Base64.encodeToString( creds.getBytes(), Base64.NO_WRAP );
                    params.put( "Content-Type","application/json" );
                    params.put( "Accept-Encoding", "gzip,deflate" );
                    params.put( "Authorization", auth );
                    return params;
                }

                @Override
                public Priority getPriority()
                {
                    // Any value other than the four INetwork priorities, negatives included, maps to LOW.
                    return priority == INetwork.IMMEDIATE ? Priority.IMMEDIATE : priority == INetwork.HIGH ? Priority.HIGH : priority == INetwork.NORMAL ? Priority.NORMAL : priority == INetwork.LOW ? Priority.LOW : Priority.LOW;
                }
            };

            // Initial timeout 0 ms, at most one retry, backoff multiplier 1.0.
            req.setRetryPolicy(new DefaultRetryPolicy( 0, 1, 1.0f));

            // Log
            System.out.println("Adding Request to the queue");

            // Volley delivers the listeners on the main thread, which is why each of them posts
            // the callback on to libGDX.
            requestQueue.add(req);
        }
        catch( Exception e )
        {
            // Catches serialization, cache-parse and JSONObject failures. The error goes straight
            // to the callback on the calling thread, with "Fail to connect " in front of the
            // message.
            Result result = Result.error( "Fail to connect " + e.getMessage() );
            log.result = result;
            log.print();

            callback.callback( result );
        }
    }
}
