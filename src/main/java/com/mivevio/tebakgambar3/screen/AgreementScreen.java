/*
 * Shows the license text in a bordered, wrapping label under the header, with agree and disagree
 * buttons below it. Agreeing sets agreementStatus to true in the saved state, persists it and
 * opens CreateQuizScreen. Disagreeing sets it to false, persists that, and opens PlayerScreen. The
 * BACK key goes to MenuScreen without touching the flag. The widgets are built in show and removed
 * from the stage in dispose.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class AgreementScreen extends MainScreen {

	private Table table;
	private Table tblAgreement;
	private TextButton btnAgree;
	private TextButton btnDisagree;
	private Label lblAgreement;
	
	/**
	 * Shown exactly as written; the leading newline and the two trailing newlines leave blank
	 * space above and below the text inside the border.
	 */
	private String content = "" +
			"\n"+
   			"            PERJANJIAN LISENSI PENGGUNA\n\n" +
   			"Harap baca syarat dan ketentuan berikut ini dengan " +
   			"seksama sebelum menggunakan Game Tebak Gambar ini. " +
   			"Penggunaan, distribusi atau pemasangan aplikasi \"Game Tebak Gambar\" ini " +
   			"menunjukkan penerimaan Anda atas Lisensi ini. " +
   			"Game Tebak Gambar di sini berarti Perangkat Lunak, file gambar, semua file, " +
   			"data dan materi yang menyertai sebagai Tebak Gambar. " +
   			"Jika Anda tidak menyetujui persyaratan Lisensi ini, " +
   			"jangan instal, distribusikan atau gunakan Game ini. " + 
   			"ExampleStudio tidak bertanggung jawab bila terjadi kerusakan pada hardware anda atau pada diri anda sendiri. " +
   			"Pembuatan Kuis dan gambar, adalah tanggung jawab penggunna, " +
   			"Pihak ExampleStudio berhak untuk melakukan penutupan account apabila, penggguna di anggap " +
   			"melanggar peraturan yang berlaku di Negara Indonesia " +
   			"Gambar yang di buat oleh pengguna merupakan hak milik Perusahaan ExampleStudio " +
   			"dan dapat di gunakan sebgai bagian dari Aplikasi Game Tebak Gambar" +
   			"\n\n";
	
	@Override
	public void show() {
		// BACK is the one key registered here, and keyPress handles it.
		registerKeys(Keys.BACK);
		
		table = vasset.getTable("{}")
					  .top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgcreatequiz"));
		
		table
		  .add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75)
		  .row();
		tblAgreement = new Table();
		tblAgreement.setBackground(vasset.getNinePatchDrawable("image/border.png"));
		// The fixed 500 width gives the label a line length, so setWrap below has a width to break
		// the long text against.
		tblAgreement.add(lblAgreement = vasset.getLabel(content, LabelCfg.AgreementScreen_content, "{}")).left().width(500)
					.row();
		lblAgreement.setWrap(true);
		
		table
		  .add(tblAgreement).padTop(15).padLeft(10).padRight(10)
		  .row();
		
		table
		  .add(btnAgree = vasset.getTextButton("Setuju", TextButtonCfg.AgreementScreen_agree, "{}")).padTop(20)
		  .row();
		table
		  .add(btnDisagree = vasset.getTextButton("Tidak Setuju", TextButtonCfg.AgreementScreen_disagree, "{}")).padTop(10)
		  .row();
		
		btnAgree.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				// Press feedback: shrinks the button to 95% over 0.1 s, then restores it over 0.1
				// s.
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1,1,0.1f)));
				//setting agreement status to true
				vgame.getSavedState().agreementStatus = true;
				// The flag is persisted before this screen is replaced by CreateQuizScreen.
				vgame.saveState();
				// move to the Create Quiz Screen
				vgame.setScreen(new CreateQuizScreen(), 0.3f);
			}
		});
		
		
		
		btnDisagree.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(0.95f,0.95f,0.1f),Actions.scaleTo(1,1,0.1f)));
				//setting agreement status to false
				vgame.getSavedState().agreementStatus = false;
				// Declining also saves, so an earlier agreement stored on disk is turned back to
				// false.
				vgame.saveState();
				vgame.setScreen(new PlayerScreen(),0.3f);
			}
			
		});
		
	}

	
	@Override
	public void keyPress(int keycode) {
		switch(keycode){
			case Keys.BACK :
				// Leaves without saving, so the stored agreement flag keeps its previous value.
				vgame.setScreen(new MenuScreen(), 0.3f);
			break;
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Removes this screen's actors from vstage after the parent's dispose has run.
		vstage.clear();
	}
}
