/*
 * Shows the user's pending friend requests in a scrollable list under a red header. show builds
 * the layout and asks UserService for the pending relations behind a loading overlay. jsonresult
 * then fills the list with one request row per friend, or with a placeholder when there are none,
 * and hides the overlay. The back key returns to PlayerScreen.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.service.UserService;
import com.mivevio.tebakgambar3.vo.IRestCallback;
import com.mivevio.tebakgambar3.vo.RestResult;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.melleria.interfaces.INetwork;

public class FriendRequestScreen extends MainScreen implements IRestCallback{

	// Atribute Variables
	private Table table;
	private Table tblFriends;
	
	// Color
	private Color colBackground = Color.valueOf("f0f0f0");
	
	@Override
	public void show() {
		// Register Back Key
		registerKeys(Keys.BACK);
		
		/// User Interface
		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgsearch"));
		table.add(vasset.getImage("atlas/textureatlas.atlas_header","{}")).height(75).row();
		
		// The header is a button tinted red, used only as a title.
		final TextButton txtButton = vasset.getTextButton("Permintaan Pertemanan", TextButtonCfg.SearchScreen_tblHeader, "{}");
		table.add(txtButton).colspan(2).height(70).padTop(20).row();
		txtButton.setColor(Color.valueOf("FF6666"));
		
		/// Friendlist Table
		tblFriends = new Table();
		
		ScrollPane scroller = vasset.getScrollPane(tblFriends,"FriendRequestScreen_scroll","{}");
		scroller.setWidth(vstage.getWidth());
		table.add(scroller);
		
		// Get Friend Request
		jsonGetPendingRelation();
	}
	
	// Get All Friend Request
	private void jsonGetPendingRelation(){
		showLoading();
		// Sent at IMMEDIATE priority; the reply arrives in jsonresult under getPendingRelation.
		UserService.get().getPendingRelation(INetwork.IMMEDIATE,vgame.getSavedState().userId,this);
	}
	
	@Override
	public void jsonresult(RestResult result){
		// Get Pending Relation
		if("getPendingRelation".equals(result.getMethodName())){
			// The result is cast to UserResult to reach its friends list.
			UserResult user = (UserResult)result;
			if(result.isSuccess()) {
				if(user.getFriends().isEmpty()){
					tblFriends.add(ScreenHelper.addEmpty("Tidak ada permintaan pertemanan")).row();
				} else {
					for(UserResult friend : user.getFriends()){
						// Each row gets this screen as callback, both user ids, the friend's name,
						// a fixed info text and the relation id.
						tblFriends.add(ScreenHelper.addFriendRequest(this,vgame.getSavedState().userId,friend.getUserId(),friend.getName(),"Other Information",friend.getRelationId())).row();
					}
				}
			}
			if(result.isFail()) showInfoDialog(1,result.getMessages().get(0));
			if(result.isError()) showInfoDialog(1,Messages.CONNECTION_ERROR);
			// The overlay is hidden for every outcome of this request.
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
		if (key == Keys.BACK) vgame.setScreen(new PlayerScreen(),0.3f);
	}
}
