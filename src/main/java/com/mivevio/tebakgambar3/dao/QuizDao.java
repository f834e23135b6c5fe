/*
 * Wraps each quiz-related remote call behind a singleton. Each method builds a parameter map and
 * hands it to Vdx.vnetwork.asynch with a method name and an optional cache key. In the network
 * callback it copies the Result's success, fail, error, messages and cache flags into a fresh
 * result object tagged with that method name. On success some methods also parse the payload,
 * either cutting an encoded image into tiles or turning nested maps and lists into Level,
 * LevelGroup, QuizResult and AssignmentResult objects. Callers receive results only through
 * IRestCallback.jsonresult, and a null callback is skipped wherever a check exists.
 */
package com.mivevio.tebakgambar3.dao;

import com.mivevio.tebakgambar3.model.Level;
import com.mivevio.tebakgambar3.model.LevelGroup;
import com.mivevio.tebakgambar3.model.Result;
import com.mivevio.tebakgambar3.vo.AssignmentResult;
import com.mivevio.tebakgambar3.vo.AssignmentResults;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.QuizResult;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.melleria.engines.Vdx;
import com.melleria.interfaces.INetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizDao {

    /**
     * Lazily created single instance shared by every caller of get(); the class holds no other
     * state.
     */
    private static QuizDao dao;

    private QuizDao(){}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static QuizDao get(){
        if (dao==null)dao = new QuizDao();
        return dao;
    }

    /**
     * Requests every level's image in list order. The runnable runs once, inside the callback for
     * the level at the last index, after callback has seen that result. An empty group sends nothing
     * and the runnable never runs.
     */
    public void loadImageQuizBatch(int prio, LevelGroup levelGroup, IRestCallback callback, Runnable runnable){
        for (int i=0; i<levelGroup.getLevels().size(); i++){
            // Captured per iteration so each anonymous callback remembers whether its own request
            // was for the final index; with three levels, only the callback for index 2 sees true.
            boolean isLastData = i==levelGroup.getLevels().size()-1;
            Level lv = levelGroup.getLevels().get(i);
            // The cache name joins the method name with the quiz id, e.g. "loadImageQuiz42" for
            // quiz 42, so each level's image gets its own cache entry.
            loadImageQuiz(prio, lv.getQuizId(), "loadImageQuiz"+lv.getQuizId(), new IRestCallback() {
                @Override
                public void jsonresult(RestResult result) {
                    callback.jsonresult(result);
                    if (isLastData){
                        runnable.run();
                    }
                }
            });
        }
    }

    /**
     * Fetches one quiz image by id and delivers a QuizResult carrying that id plus up to four tile
     * drawables. The id is sent as a string under "name", and cacheName is passed straight through
     * as the network layer's cache key.
     */
    public void loadImageQuiz(int prio, Long quizId, String cacheName, final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        param.put("name",String.valueOf(quizId));
        Vdx.vnetwork.asynch(prio, "loadImageQuiz", param, cacheName, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                QuizResult quiz = new QuizResult();
                quiz.setQuizId(quizId);
                quiz.setSuccess(result.isSuccess());
                quiz.setFail(result.isFail());
                quiz.setError(result.isError());
                quiz.setMessages(result.getMessages());
                quiz.setMethodName("loadImageQuiz");
                quiz.setCache(result.isCache());
                if (quiz.isSuccess()){
                    // On success the payload is the encoded image as a string, which Vdx.vandroid
                    // turns into a drawable.
                    String encoded = (String) result.getObject();
                    TextureRegionDrawable texture = Vdx.vandroid.toTextureRegionDrawable(encoded);
                    // the quiz image is a row of 500x500 tiles, one per picture
                    TextureRegion[][] textureRegion = texture.getRegion().split(500,500);
                    // Only the first row of tiles is used; a 1500x500 image splits into one row of
                    // three regions, so drawables 0 to 2 are set and drawable 3 stays unset, while
                    // any tiles past the fourth are ignored.
                    TextureRegion[] firstRow = textureRegion[0];
                    if (firstRow.length>0)quiz.setTextureRegionDrawable0(new TextureRegionDrawable(firstRow[0]));
                    if (firstRow.length>1)quiz.setTextureRegionDrawable1(new TextureRegionDrawable(firstRow[1]));
                    if (firstRow.length>2)quiz.setTextureRegionDrawable2(new TextureRegionDrawable(firstRow[2]));
                    if (firstRow.length>3)quiz.setTextureRegionDrawable3(new TextureRegionDrawable(firstRow[3]));
                }
                // Reached on failure too, so callers still get the status flags and messages, just
                // without drawables.
                if (callback!=null)
                callback.jsonresult(quiz);
            }
        });
    }

    /**
     * Loads the full level list with no parameters and no cache key. The group list is set before
     * the success check, so a failed call hands the callback an empty list rather than null.
     */
    public void getLevels(int prio, final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        Vdx.vnetwork.asynch(prio, "getLevels", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                QuizResult quiz = new QuizResult();
                quiz.setSuccess(result.isSuccess());
                quiz.setFail(result.isFail());
                quiz.setError(result.isError());
                quiz.setMessages(result.getMessages());
                quiz.setMethodName("getLevels");
                quiz.setCache(result.isCache());
                quiz.setLevelGroups(new ArrayList<LevelGroup>());
                if (quiz.isSuccess()){
                    // Expected payload: a list of maps, each with a "name" and a "levels" list of
                    // maps holding quizId, type, message, pattern and answer.
                    ArrayList<Object> objects = (ArrayList<Object>) result.getObject();
                    LevelGroup lvlGroup;
                    for (Object object : objects){
                        lvlGroup = new LevelGroup();
                        Map<String, Object> bean = (Map<String, Object>) object;
                        lvlGroup.setName(bean.get("name").toString());
                        ArrayList<Object> levels = (ArrayList<Object>)bean.get("levels");
                        for (Object level : levels){
                            Level lvl = new Level();
                            Map<String, Object> map = (HashMap<String, Object>) level;
                            // Numeric fields go through toString and then a parse, so they work
                            // whether the JSON layer produced a number or a string, as long as the
                            // text is a plain integer.
                            lvl.setQuizId(Long.valueOf(map.get("quizId").toString()));
                            lvl.setType(Integer.valueOf(map.get("type").toString()));
                            // message is cast rather than converted, so it may be null, whereas
                            // quizId, type, pattern and answer must be present or toString throws.
                            lvl.setMessage((String)map.get("message"));
                            lvl.setPattern(map.get("pattern").toString());
                            lvl.setAnswer(map.get("answer").toString());
                            lvlGroup.getLevels().add(lvl);
                        }
                        quiz.getLevelGroups().add(lvlGroup);
                    }
                }
                if (callback!=null)
                callback.jsonresult(quiz);
            }
        });
    }

    /**
     * Sends a new quiz for the user; notification, message and answer are trimmed and the answer
     * upper-cased, e.g. " kucing " becomes "KUCING", the same form answerGuess and
     * answerAssignment send. These three getters must not return null.
     */
    public void saveQuiz(int prio, QuizResult quiz, final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        param.put("userId", quiz.getUserId());
        param.put("notification", quiz.getNotification().trim());
        param.put("message", quiz.getMessage().trim());
        param.put("type", quiz.getType());
        param.put("answer", quiz.getAnswer().toUpperCase().trim());
        param.put("friends", quiz.getFriends());
        param.put("encoded", quiz.getEncoded());
        Vdx.vnetwork.asynch(prio, "saveQuiz", param, null, new INetworkCallback(){
            @Override
            public void callback(Result result) {
                QuizResult quiz = new QuizResult();
                quiz.setSuccess(result.isSuccess());
                quiz.setFail(result.isFail());
                quiz.setError(result.isError());
                quiz.setMessages(result.getMessages());
                quiz.setMethodName("saveQuiz");
                quiz.setCache(result.isCache());
                if (quiz.isSuccess()){
                    // Drops the "getUser" entry from the network cache, but only after a
                    // successful save.
                    Vdx.vnetwork.removeCached("getUser");
                }
                if (callback!=null)
                callback.jsonresult(quiz);
            }
        });
    }

    /**
     * Overload without a callback: the response is still fetched and parsed, and the parsed result
     * is simply not delivered.
     */
    public void getAssignments(int prio, Long userId){
        getAssignments(prio, userId,null);
    }

    public void getAssignments(int prio, Long userId, final IRestCallback callback){

        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        // Uses the fixed cache key "getAssignments" for every userId; SystemDao.login removes that
        // key on a successful login.
        Vdx.vnetwork.asynch(prio, "getAssignments", param, "getAssignments", new INetworkCallback() {
            @Override
            public void callback(Result result) {
                // The callback is only invoked on success; on failure it is never called.
                if (result.isSuccess()){
                    AssignmentResults assignment = new AssignmentResults();
                    assignment.setSuccess(result.isSuccess());
                    assignment.setFail(result.isFail());
                    assignment.setError(result.isError());
                    assignment.setMessages(result.getMessages());
                    assignment.setMethodName("getAssignments");
                    assignment.setCache(result.isCache());
                    Map<String, Object> r = (Map<String, Object>)result.getObject();
                    // totalquiz goes through String.valueOf, so a missing key yields the text
                    // "null" and Long.valueOf throws.
                    assignment.setTotalquiz(Long.valueOf(String.valueOf(r.get("totalquiz"))));
                    Object objSinglePlayer = r.get("singleplayer");
                    List<Map<String, Object>> quizs = new ArrayList<>();
                    // The list may arrive as a libGDX Array or as a java.util List; an Array is
                    // copied into an ArrayList so one loop below handles both shapes.
                    if (objSinglePlayer instanceof Array){
                        Array<Map<String,Object>> arrays = (Array<Map<String, Object>>) objSinglePlayer;
                        for (Map<String, Object> subarray : arrays){
                            quizs.add(subarray);
                        }
                    }else
                        quizs = (List<Map<String,Object>>) r.get("singleplayer");
                    for (Map<String, Object> quizMap : quizs){
                        QuizResult quiz = new QuizResult();
                        // answer, pattern and quizMessage are cast and may be null, while quizId
                        // and quizType must be present for toString to succeed.
                        quiz.setAnswer((String)quizMap.get("answer"));
                        quiz.setQuizId(Long.valueOf(quizMap.get("quizId").toString()));
                        quiz.setQuizType(Integer.valueOf(quizMap.get("quizType").toString()));
                        quiz.setPattern((String)quizMap.get("pattern"));
                        quiz.setMessage((String)quizMap.get("quizMessage"));
                        assignment.getSingleplayer().add(quiz);
                    }

                    Object objAssignments = r.get("multiplayer");
                    List<Map<String, Object>> assignments = new ArrayList<>();
                    // Same Array-or-List handling as for the single-player entries.
                    if (objAssignments instanceof Array){
                        Array<Map<String,Object>> arrays = (Array<Map<String, Object>>) objAssignments;
                        for (Map<String, Object> subarray : arrays){
                            assignments.add(subarray);
                        }
                    }else
                        assignments = (List<Map<String,Object>>) objAssignments;
                    AssignmentResult multiplayer;
                    for (Map<String, Object> a : assignments){
                        multiplayer = new AssignmentResult();
                        // Ids and failCount use String.valueOf and then a parse, so they accept
                        // any number or numeric string; quizType and qa are cast directly and must
                        // already be Integer and Boolean, or null.
                        multiplayer.setAssignmentId(Long.valueOf(String.valueOf(a.get("assignmentId"))));
                        multiplayer.setFailCount(Long.valueOf(String.valueOf(a.get("failCount"))));
                        multiplayer.setQuizId(Long.valueOf(String.valueOf(a.get("quizId"))));
                        multiplayer.setFromUserId(Long.valueOf(String.valueOf(a.get("fromUserId"))));
                        multiplayer.setFromUser((String)a.get("fromUser"));
                        multiplayer.setQuizMessage((String)a.get("quizMessage"));
                        multiplayer.setQuizType((Integer)a.get("quizType"));
                        multiplayer.setAnswer((String)a.get("answer"));
                        multiplayer.setPattern((String)a.get("pattern"));
                        multiplayer.setQa((Boolean)a.get("qa"));
                        assignment.getMultiplayer().add(multiplayer);
                    }
                    if (callback!=null)
                    callback.jsonresult(assignment);
                }
            }
        });
    }

    /**
     * Requests a clue for one part of a quiz; on success the payload map is stored unchanged
     * through setClues.
     */
    public void clueQuiz(int prio, final Long quizId, final Integer cluePart, final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        param.put("quizId", quizId);
        param.put("part", cluePart);
        Vdx.vnetwork.asynch(prio, "clueQuiz", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                QuizResult quiz = new QuizResult();
                quiz.setSuccess(result.isSuccess());
                quiz.setFail(result.isFail());
                quiz.setError(result.isError());
                quiz.setMessages(result.getMessages());
                quiz.setMethodName("clueQuiz");
                quiz.setCache(result.isCache());
                if (result.isSuccess()){
                    quiz.setClues((Map<String, Object>)result.getObject());
                }
                if (callback!=null)
                callback.jsonresult(quiz);
            }
        });
    }

    /**
     * Normalises the guess with trim and then upper-case before sending, giving the same form
     * saveQuiz sends; answer must be non-null. Only status flags come back, and no payload is
     * read.
     */
    public void answerGuess(int prio, String answer, Long userId, Long quizId,final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        param.put("answer", answer.trim().toUpperCase());
        param.put("userId", userId);
        param.put("quizId", quizId);
        Vdx.vnetwork.asynch(prio, "answerGuess", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                QuizResult quiz = new QuizResult();
                quiz.setSuccess(result.isSuccess());
                quiz.setFail(result.isFail());
                quiz.setError(result.isError());
                quiz.setMessages(result.getMessages());
                quiz.setMethodName("answerGuess");
                quiz.setCache(result.isCache());
                if (callback!=null)
                callback.jsonresult(quiz);
            }
        });
    }

    /**
     * Answers a multiplayer assignment using the same trim and upper-case normalisation, sending
     * both user ids alongside; answer must be non-null and only status flags reach the callback.
     */
    public void answerAssignment(int prio, Long assignmentId, String answer, Long fromUserId, Long toUserId,final IRestCallback callback){
        Map<String, Object> param = new HashMap<>();
        param.put("assignmentId", assignmentId);
        param.put("answer", answer.trim().toUpperCase());
        param.put("fromUserId", fromUserId);
        param.put("toUserId", toUserId);
        Vdx.vnetwork.asynch(prio, "answerAssignment", param, null, new INetworkCallback() {
            @Override
            public void callback(Result result) {
                QuizResult quiz = new QuizResult();
                quiz.setSuccess(result.isSuccess());
                quiz.setFail(result.isFail());
                quiz.setError(result.isError());
                quiz.setMessages(result.getMessages());
                quiz.setMethodName("answerAssignment");
                quiz.setCache(result.isCache());
                if (callback!=null)
                callback.jsonresult(quiz);
            }
        });
    }

}
