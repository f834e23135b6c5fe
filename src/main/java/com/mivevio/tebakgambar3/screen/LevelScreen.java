/*
 * Shows the level groups of the quiz as a scrollable list of buttons. show() builds the header and
 * an empty tblQuiz inside a scroll pane, then asks QuizService for the levels with this screen as
 * callback. jsonresult() fills tblQuiz when the answer arrives, counting each group's unsolved
 * levels against the quiz list given to the constructor. A click on a group opens SubLevelScreen
 * with the same list and that group, and BACK returns to QuizScreen.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.model.Level;
import com.mivevio.tebakgambar3.model.LevelGroup;
import com.mivevio.tebakgambar3.service.QuizService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.QuizResult;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melleria.interfaces.INetwork;

import java.util.ArrayList;
import java.util.List;

public class LevelScreen extends MainScreen implements IRestCallback{
	private Table table;
	private Table tblQuiz;

	/**
	 * The empty list is replaced by the constructor argument, which is handed on unchanged to
	 * every SubLevelScreen opened from here.
	 */
	private List<QuizResult> quizs = new ArrayList<QuizResult>();
	
	public LevelScreen(List<QuizResult> quizs){
		this.quizs = quizs;
	}
	
	@Override
	public void show() {
		registerKeys(Input.Keys.BACK);
		
		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgquiz"));
		table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75).row();
		
		//Create Header
		TextButton txtHeader = vasset.getTextButton("Level", TextButtonCfg.SearchScreen_tblHeader, "{}");
		table.add(txtHeader).colspan(2).height(70).padTop(20).row();
		txtHeader.setColor(Color.valueOf("FF6666"));
		
		// tblQuiz must exist before jsonGetLevels() runs, because the callback adds the level
		// buttons to it.
		tblQuiz = new Table();
		ScrollPane scroller = vasset.getScrollPane(tblQuiz, "QuizScreen_scroll", "{}");
		scroller.setWidth(vstage.getWidth());
		table.add(scroller);
		
		jsonGetLevels();
	}

	private void jsonGetLevels(){
		// The loading overlay is shown only when the answer is not cached, and jsonresult hides it
		// again.
		if(!vnetwork.isCached("getLevels"))	
			showLoading();
		QuizService.get().getLevel(INetwork.IMMEDIATE, this);
	}
	private void scanUnsolvedForLevel(LevelGroup levelGroup){
		// quizs holds the quizzes not solved yet, so each level found in it counts as unsolved.
		levelGroup.setUnsolved(0);

		// For a group of 3 levels where the quiz ids of two appear in quizs, unsolved ends at 2;
		// the break keeps a level counted once even if its id appears twice.
		for(Level level : levelGroup.getLevels()){
			for(QuizResult r : quizs){
				if(r.getQuizId().equals(level.getQuizId())){
					levelGroup.setUnsolved(levelGroup.getUnsolved() + 1);
					break;
				}
			}
		}
	}

	@Override
	public void jsonresult(RestResult result){
		// Results for other methods are ignored here, including the hideLoading call.
		if("getLevels".equals(result.getMethodName())){
			QuizResult quizResult = (QuizResult) result;
			List<LevelGroup> levelGroups = quizResult.getLevelGroups();
			// The loop variable is final so that each button's listener keeps its own group.
			for(final LevelGroup levelGroup: levelGroups){
				scanUnsolvedForLevel(levelGroup);
				TextButton levelBtn = ScreenHelper.addLevel(levelGroup);
				tblQuiz.add(levelBtn).row();
				levelBtn.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						vasset.getSound(soundClick1).playSound();
						vgame.setScreen(new SubLevelScreen(quizs, levelGroup), 0.3f);
					}
				});
			}
			hideLoading();
		}
	}
	@Override
	public void dispose() {
		super.dispose();
		vstage.clear();
	}

	@Override
	public void keyPress(int key) {
		if(key == Input.Keys.BACK)	
			vgame.setScreen(new QuizScreen(), 0.3f);
	}
}
