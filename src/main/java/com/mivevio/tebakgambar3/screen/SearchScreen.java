/*
 * Builds a user search screen with a keyword field and its underline, a search button, a header
 * row holding Previous and Next buttons, and a scrolling result list. The Search, Previous and
 * Next handlers set page and, once validate passes, call jsonSearchUser. jsonSearchUser clears the
 * list, shows the loading overlay and asks UserService for that page. The reply arrives in
 * jsonresult through IRestCallback, which refills the list, records rowCount and hides the
 * overlay. page and rowCount are shared by the button handlers and the reply handler.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.TextFieldCfg;
import com.mivevio.tebakgambar3.service.UserService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melleria.interfaces.INetwork;

public class SearchScreen extends MainScreen implements IRestCallback{
    private Table table, tblFriends;
    private TextField txtSearch;
    private Image imgFocusSearch;
    /**
     * The underline is tinted colFocusOut when it is built and colFocusIn once the field is
     * clicked.
     */
    private Color colFocusIn = Color.valueOf("2483c7");
    private Color colFocusOut = Color.valueOf("ababab");
    /**
     * page is the zero-based page index sent to searchUser. rowCount is the size of the last
     * successful result and stays 0 until one arrives, so Next does nothing before a first search.
     */
    private int page = 0, rowCount = 0;
    /**
     * Next needs rowCount at least this value, taken to mean more pages may exist.
     */
    private int MAX_ROW_COUNT = 10;

    @Override
    public void show() {
        registerKeys(Keys.BACK);

        /* CONTAINER */
        table = vasset.getTable("{}").top();
        table.setFillParent(true);
        table.setWidth(vstage.getWidth());
        table.setHeight(vstage.getHeight());
        table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgsearch"));
        // colspan(2) makes the header span both columns of the search row below: the field column
        // and the button column.
        table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).colspan(2).height(75f).row();

        /* SEARCH FORM */
        Table tblSearch = new Table();
        // The field and the underline image share a nested table, so the underline sits directly
        // under the field.
        tblSearch.add(txtSearch = vasset.getTextField("", TextFieldCfg.txtCursor_white, "{}")).fillX().padLeft(10f).padRight(10f).row();
        // The keyword sent to the service is capped at 25 characters.
        txtSearch.setMaxLength(25);
        tblSearch.add(imgFocusSearch = vasset.getImage("atlas/textureatlas.atlas_focusin", "{}")).fillX().row();
        imgFocusSearch.setColor(colFocusOut);

        table.add(vasset.getLabel("Masukan kata kunci [RED]*[] :", LabelCfg.SearchScreen_search, "{}")).fillX().left().padLeft(20f).padTop(20f).row();
        table.add(tblSearch).padLeft(30f).padRight(10f);
        final TextButton btnSearch = vasset.getTextButton("", TextButtonCfg.SearchScreen_search, "{}");
        table.add(btnSearch).padRight(30f).row();

        /* FRIEND LIST */
        TextButton txtButton = vasset.getTextButton("", TextButtonCfg.SearchScreen_tblHeader, "{}");
        // The header button also serves as a container that holds Previous, the title label and
        // Next.
        table.add(txtButton).colspan(2).padTop(30f).row();
        txtButton.setColor(Color.valueOf("FF6666"));

            TextButton btnPrev = vasset.getTextButton("", TextButtonCfg.SearchScreen_prev, "{}");
            txtButton.add(btnPrev).padLeft(20f);
            txtButton.add(vasset.getLabel("Pencarian", LabelCfg.SearchScreen_tblHeader, "{}")).padRight(113f).height(70f).padLeft(113f);
            TextButton btnNext = vasset.getTextButton("", TextButtonCfg.SearchScreen_next, "{}");
            txtButton.add(btnNext).padRight(20f);



        tblFriends = new Table();
        ScrollPane scroller = vasset.getScrollPane(tblFriends, "SearchScreen_scroll", "{}");
        scroller.setWidth(vstage.getWidth());
        table.add(scroller).colspan(2).row();

        // The placeholder shows before any search has run.
        tblFriends.add(ScreenHelper.addEmpty("Hasil Pencarian Kosong")).row();

        txtSearch.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                imgFocusSearch.setColor(colFocusIn);
            }
        });

        btnSearch.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                vasset.getSound(soundClick1).playSound();
                event.getListenerActor().addAction(Actions.sequence(
                        Actions.scaleTo(.95f, .95f, .1f),
                        Actions.scaleTo(1f, 1f, .1f)
                        ));
                if(validate()){
                    // A new keyword always restarts at the first page.
                    page = 0;
                    txtSearch.getOnscreenKeyboard().show(false);
                    jsonSearchUser();
                }
            }
        });

        btnPrev.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                vasset.getSound(soundClick1).playSound();
                event.getListenerActor().addAction(Actions.sequence(
                        Actions.scaleTo(.95f, .95f, 0.1f),
                        Actions.scaleTo(1f, 1f, 0.1f)
                ));
                // On the first page, Previous only clamps page to 0 and sends no request.
                if (page <= 0) {
                    page = 0;
                } else if (validate()) {
                    page--;
                    jsonSearchUser();
                }

            }
        });

        btnNext.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                vasset.getSound(soundClick1).playSound();
                event.getListenerActor().addAction(Actions.sequence(
                        Actions.scaleTo(.95f, .95f, 0.1f),
                        Actions.scaleTo(1f, 1f, 0.1f)
                ));
                // Next moves on only when the last reply filled a page. With page 0 and 10 rows it
                // requests page 1. If that reply has 4 rows, rowCount becomes 4 and Next stops.
                if (rowCount >= MAX_ROW_COUNT) {
                    if (validate()) {
                        page++;
                        jsonSearchUser();
                    }
                }
            }
        });

    }

    /**
     * Trimming and upper-casing are used only to test for emptiness, so whitespace-only input
     * shows the required-keyword dialog and returns false.
     */
    private boolean validate() {
        boolean success = true;
        String search = txtSearch.getText().trim().toUpperCase();
        if ("".equals(search)) {
            showInfoDialog(1,
                    Messages.REQUIRED_SEARCH);
            success = false;
        }
        return success;
    }

    /**
     * The old rows are removed before the request, so the list stays empty until the reply refills
     * it.
     */
    private void jsonSearchUser() {
        tblFriends.clearChildren();

        UserResult user = new UserResult();
        user.setUserId(vgame.getSavedState().userId);
        // The keyword goes out trimmed and upper-cased, along with the saved user id and the
        // current page.
        user.setName(txtSearch.getText().trim().toUpperCase());

        showLoading();
        UserService.get().searchUser(INetwork.IMMEDIATE, user, page, this);
    }

    @Override
    public void jsonresult(RestResult result) {
        // Only replies named "searchUser" are handled. hideLoading sits inside this check, so a
        // reply with any other name leaves the overlay shown.
        if ("searchUser".equals(result.getMethodName())) {
            UserResult user = (UserResult) result;
            // Only a successful reply changes rowCount. On failure or error it keeps the value
            // from the previous search.
            if (result.isSuccess()) {
                if(user.getFriends().isEmpty()) {
                    // An empty result shows the placeholder row in place of the list, and rowCount
                    // goes to 0, so Next stays off.
                    tblFriends.add(ScreenHelper.addEmpty("Hasil Pencarian Kosong")).row();
                    rowCount = 0;
                } else {
                    rowCount = user.getFriends().size();
                }

                // For an empty result this loop runs zero times, so the placeholder is the only
                // row.
                for (UserResult friend : user.getFriends()) {
                    tblFriends.add(ScreenHelper.addFriend(this, vgame.getSavedState().userId, friend.getUserId(), friend.getName(), "Other Information")).row();
                }
            }
            // A failed reply shows the first message the server returned. An error shows the
            // generic connection message. Both paths still reach hideLoading.
            if (result.isFail()) {
                showInfoDialog(1,
                        result.getMessages().get(0));
            }
            if (result.isError()) {
                showInfoDialog(1,
                        Messages.CONNECTION_ERROR);
            }

            hideLoading();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Stage actors are cleared after the parent dispose, so the next screen starts with an
        // empty stage.
        vstage.clear();
    }

    @Override
    public void keyPress(int keyCode) {
        //BACK
        if(keyCode == Keys.BACK){
            vgame.setScreen(new PlayerScreen(), 0.3f);
        }
    }
}
