/*
 * Shows a three-page in-game guide on a scene2d stage. show() builds a fixed layout of header,
 * title, a content table and previous/next buttons, then fills the content table with page 1. The
 * two navigation listeners move the pageIndex field between 1 and 3 and call gotoPage, which
 * empties tblContent and refills it through one of the three append methods. Page 3 adds example
 * buttons that open a full-stage dialog through the static showExample. The BACK key switches to a
 * new MenuScreen, and dispose empties the stage.
 */
package com.mivevio.tebakgambar3.screen;

import com.mivevio.tebakgambar3.config.ColorConstant;
import com.mivevio.tebakgambar3.config.LabelCfg;
import com.mivevio.tebakgambar3.config.TextButtonCfg;
import com.mivevio.tebakgambar3.config.WIndowCfg;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TutorialScreen extends MainScreen {
	
	/**
	 * class variable declaration
	 */
	private static String soundClick1 = "sound/click1.ogg";
	/**
	 * Holds the most recently built example dialog. Being static, it is a single slot for every
	 * showExample call rather than one per screen instance.
	 */
	private static Dialog dlgExample;
	
	/**
	 * class member declaration
	 */
	private Table table;
	/**
	 * Page currently on screen, kept within 1 to 3 by the two navigation listeners. It starts at 1
	 * to match the page that show() builds.
	 */
	private int pageIndex = 1;
	/**
	 * Content area rebuilt for each page. The append methods only add rows, so it must be emptied
	 * first, as gotoPage does, or the pages would stack.
	 */
	private Table tblContent;



	@Override
	public void show() {
		
		// keyPress below only acts on BACK, the key registered here.
		registerKeys(Input.Keys.BACK);
		
		/**
		 * Table utama
		 */
		table = vasset.getTable("{}").top();
		table.setFillParent(true);
		table.setWidth(vstage.getWidth());
		table.setHeight(vstage.getHeight());
		table.setBackground(vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_bgcreatequiz")); //get background
		
		table.add(vasset.getImage("atlas/textureatlas.atlas_header", "{}")).height(75).padBottom(20).row(); //header
		table.add(vasset.getLabel("Panduan Bermain", LabelCfg.TutorialScreen_title, "{}")).padBottom(20).row(); //title
		
		/**
		 * Table konten
		 */
		tblContent = new Table().top();
		// Every cell of a content page is aligned top-left with 6 pixels of padding unless that
		// cell overrides it.
		tblContent.defaults().top().left().pad(6);
		// Page 1 is appended directly instead of through gotoPage, because tblContent is still
		// empty at this point.
		appendRegistationTutorial();
		// The fixed 720 height keeps the button row below in the same place when pages of
		// different length are swapped in.
		table.add(tblContent).height(720).row();
		
		/**
		 * Table button
		 */
		Table tblButton = new Table().top();
		// Both buttons have empty text, so their style alone decides how they look.
		TextButton btnPrev = vasset.getTextButton("", TextButtonCfg.SearchScreen_prev, "{}");
		// 200 pixels of inner padding on each button puts at least 400 pixels between the two
		// arrows.
		tblButton.add(btnPrev).padRight(200);
		TextButton btnNext = vasset.getTextButton("", TextButtonCfg.SearchScreen_next, "{}");
		tblButton.add(btnNext).padLeft(200);
		table.add(tblButton).row();
		
		/** Event Handling **/
		
		// button previous
		btnPrev.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				
				Actor act = event.getListenerActor();
				// Press feedback: the button shrinks to 95% over 0.1 s, then returns to full size
				// over another 0.1 s.
				act.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
				
				// cari halaman sebelumnya
				pageIndex--;
				// Example: on page 1 a press makes pageIndex 0, which is reset to 1, and page 1 is
				// rebuilt unchanged.
				if(pageIndex <= 0 ) { // berarti kembali ke halaman ke 1
					pageIndex = 1;
				}
				
				// tampilkan halaman yang diinginkan
				gotoPage(pageIndex);
				
			}
			
		});

		// button next
		btnNext.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				
				Actor act = event.getListenerActor();
				act.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
				
				// cari halaman berikutnya
				pageIndex++;
				// Example: on page 3 a press makes pageIndex 4, which is clamped back to 3. This
				// limit has to move if gotoPage gains a page.
				if(pageIndex >= 4) { // berarti mentok dan harus kembali ke halaman ke 3
					pageIndex = 3;
				}
				
				// tampilkan halaman yang diinginkan
				gotoPage(pageIndex);
			}
			
		});
		
	}
	
	/**
	 * Fungsi untuk menampilkan halaman tutorial sesuai index
	 * @param pageIndex
	 */
	private void gotoPage(int pageIndex) {
		
		// Removes the previous page's actors so the new page starts from an empty table.
		tblContent.clearChildren();
		switch(pageIndex) {
			case 1:
				appendRegistationTutorial();
				break;
			case 2:
				appendPlayerTutorial();
				break;
			case 3:
				appendQuizTutorial();
				break;
			// Any other index leaves the content empty. The navigation listeners never pass one.
			default: 
				break;
		}
	}
	
	/**
	 * Fungsi update untuk menampilkan kontent tutorial pendaftaran
	 */
	private void appendRegistationTutorial() {
		
		// Declared first so each label can be captured inside the add call and then set to wrap.
		Label lbl = null;
		
		// The [BLACK]...[] tags are libGDX color markup. The cell width is the stage width minus
		// 40, and that fixed width is what lets the wrapped text break into lines.
		tblContent.add(lbl = vasset.getLabel("[BLACK]Registrasi[]\n\nSelamat datang di permainan kami \n'Tebak Gambar'.\n\nAnda pemain baru ?, maka yang pertama anda harus " +
				"lakukan adalah mendaftar di menu utama.\n\nClick tombol 'Daftar' untuk memulai registrasi.", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 40).row();
		lbl.setWrap(true);
		
		// This button is only a visual sample. No listener is attached, so pressing it does
		// nothing on this screen.
		tblContent.add(vasset.getTextButton("Daftar", TextButtonCfg.MenuScreen_register, "{}")).row();
		
		tblContent.add(lbl = vasset.getLabel("Lengkapi semua data yang di perlukan, data yang wajib di isi memiliki tanda ( [RED]*[] )", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 40).row();
		lbl.setWrap(true);
		
		// Overrides nothing but the size and the left padding, so the 100x100 sample avatar sits
		// 20 pixels in from the left edge.
		tblContent.add(vasset.getImage("atlas/textureatlas.atlas_emptyprofile", "{}")).width(100).height(100).left().padLeft(20).row();
		
		tblContent.add(lbl = vasset.getLabel("Jangan lupa, click icon di atas saat registrasi, untuk foto diri anda sebagai avatar.\n\nSetelah process registrasi selesai maka anda akan di bawa ke menu Login.", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 40).row();
		lbl.setWrap(true);
	}
	
	private void appendPlayerTutorial() {
		
		Label lbl = null;
		
		// Page 2 text: an intro label, then four rows that each pair an icon button with its
		// explanation.
		tblContent.add(lbl = vasset.getLabel("[BLACK]Layar Permainan[]\n\nSetelah process login berhasil, anda akan di bawa ke layar pemain.\n\nDi tab 'Profil' berisi informasi mengenai diri anda, sedangkan tab 'Daftar Teman' berisi informasi mengenai teman bermain anda.\n\nLegend :", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 40).row();
		lbl.setWrap(true);
		
		//tombol icon kita beri lebar dan tinggi statis
		Table tbl1 = new Table().top();
		tbl1.defaults().pad(5);
		// Icons get a fixed 50x50 size. The label beside each one is the stage width minus 100,
		// leaving room for the icon and the padding.
		tbl1.add(vasset.getTextButton("", TextButtonCfg.PlayerScreen_createQuiz, "{}")).width(50).height(50);
		tbl1.add(lbl =vasset.getLabel("Click icon untuk membuat kuis dan mengirimnya ke seluruh atau sebagaian teman anda.", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 100);
		lbl.setWrap(true);
		// Each icon row is its own nested table added as one row of tblContent, so the icon and
		// its text share a line.
		tblContent.add(tbl1).row();
		
		//tombol icon kita beri lebar dan tinggi statis
		Table tbl2 = new Table().top();
		tbl2.defaults().pad(5);
		tbl2.add(vasset.getTextButton("", TextButtonCfg.PlayerScreen_answerQuiz, "{}")).width(50).height(50);
		tbl2.add(lbl =vasset.getLabel("Click icon untuk melihat daftar kuis yang dikrim oleh teman, dan coba untuk menebaknya.", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 100);
		lbl.setWrap(true);
		tblContent.add(tbl2).row();
		
		//tombol icon kita beri lebar dan tinggi statis
		Table tbl3 = new Table().top();
		tbl3.defaults().pad(5);
		tbl3.add(vasset.getTextButton("", TextButtonCfg.PlayerScreen_addFriend, "{}")).width(50).height(50);
		tbl3.add(lbl =vasset.getLabel("Click icon untuk untuk mencari teman kamu, dan kirim permintaan pertemanan.", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 100);
		lbl.setWrap(true);
		tblContent.add(tbl3).row();

		//tombol icon kita beri lebar dan tinggi statis
		Table tbl4 = new Table().top();
		tbl4.defaults().pad(5);
		tbl4.add(vasset.getTextButton("", TextButtonCfg.PlayerScreen_friendRequest, "{}")).width(50).height(50);
		tbl4.add(lbl =vasset.getLabel("Click icon untuk melihat daftar permintaan pertemanan, dan perbanyak teman anda.", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 100);
		lbl.setWrap(true);
		tblContent.add(tbl4).row();
		
	}
	
	private void appendQuizTutorial() {
		
		Label lbl = null;
		
		
		// Page 3 pairs a description label with an example button for each quiz type.
		tblContent.add(lbl = vasset.getLabel("[BLACK]Jenis jenis kuis[]\n\nKami menyedikan beberapa jenis game tebak gambar, antara lain adalah :", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 40).row();
		lbl.setWrap(true);
		
		Label lblLengkap = null;
		tblContent.add(lblLengkap = vasset.getLabel("[BLACK]Lengkap[] : Lakukan foto secara langkap atau sebagian, untuk teman anda menebak", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 40).row();
		lblLengkap.setWrap(true);
		
		TextButton btnLengkap;
		// All four example buttons share the PlayerScreen_edit style. Only the quizType passed to
		// showExample tells them apart: 1 to 4, in the order they appear.
		tblContent.add(btnLengkap = vasset.getTextButton("Contoh", TextButtonCfg.PlayerScreen_edit, "{}")).row();
		
		Label lblAcak = null;
		tblContent.add(lblAcak = vasset.getLabel("[BLACK]Acak[] : Lakukan foto yang lengkap tanpa terpotong, nanti program akan mengacak acak foto yang anda ambil.", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 40).row();
		lblAcak.setWrap(true);
		
		TextButton btnAcak;
		// Same style and text as the other example buttons. The listener below passes 2.
		tblContent.add(btnAcak = vasset.getTextButton("Contoh", TextButtonCfg.PlayerScreen_edit, "{}")).row();
		
		Label lblZoom = null;
		tblContent.add(lblZoom = vasset.getLabel("[BLACK]Zoom[] : Untuk tipe ini anda akan melakukan foto 2 kali, 1 foto (atas) untuk yang zoom sehingga gambar tidak " +
				"jelas/terpotong, foto ini yang nanti akan di tampilkan untuk di tebak, dan 1 foto (bawah) lagi yang lengkap, yang akan di tampilkan saat teman anda berhasil menebak.", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 40).row();
		lblZoom.setWrap(true);
		
		TextButton btnZoom;
		// Passes 3 to showExample through its listener below.
		tblContent.add(btnZoom = vasset.getTextButton("Contoh", TextButtonCfg.PlayerScreen_edit, "{}")).row();
		
		Label lbl4Pic = null;
		tblContent.add(lbl4Pic = vasset.getLabel("[BLACK]4 Pic[] : Untuk tipe ini anda akan melakukan foto 4 kali, dimana masing masing foto memiliki relasi dan makna, sehingga menyusun 1 kalimat tesembunyi.", LabelCfg.TutorialScreen_content, "{}")).width(vstage.getWidth() - 40).row();
		lbl4Pic.setWrap(true);
		
		TextButton btn4Pic;
		// Passes 4 to showExample through its listener below.
		tblContent.add(btn4Pic = vasset.getTextButton("Contoh", TextButtonCfg.PlayerScreen_edit, "{}")).row();
		
		/**
		 * Event Handling
		 */
		// tombol contoh kuis lengkap
		btnLengkap.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				
				Actor act = event.getListenerActor();
				act.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
				
				// Type 1 selects the first image-and-answer branch in showExample.
				showExample(1);
			}
			
		});
		
		// tombol contoh kuis acak
		btnAcak.addListener(new ClickListener(){
					
					@Override
					public void clicked(InputEvent event, float x, float y) {
						vasset.getSound(soundClick1).playSound();
						
						Actor act = event.getListenerActor();
						act.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
						
						showExample(2);
					}
					
				});

		// tombol contoh kuis zoom
		btnZoom.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				
				Actor act = event.getListenerActor();
				act.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
				
				showExample(3);
			}
			
		});

		// tombol contoh kuis 4 pic
		btn4Pic.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vasset.getSound(soundClick1).playSound();
				
				Actor act = event.getListenerActor();
				act.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
				
				showExample(4);
			}
			
		});
		
	}

	/**
	 * Static so it can be called without an instance. Each call builds a new dialog and stores it
	 * in the shared dlgExample field; the close listener reads that field when clicked, so it hides
	 * whichever dialog was assigned last. A quizType outside 1 to 4 adds no image or answer,
	 * leaving only the close button.
	 */
	public static void showExample(int quizType) {
		
		// The dialog is shown before it is resized and filled. Its content table only receives the
		// built table at the end of this method.
		dlgExample = vasset.getDialog("", WIndowCfg.GeneralScreen_loading);
		dlgExample.show(vstage);
		
		// Sized after show so the dialog covers the whole stage.
		dlgExample.setWidth(vstage.getWidth());
		dlgExample.setHeight(vstage.getHeight());
		
		Table tbl = new Table();
		// The nine-patch border stretches to whatever size the table's contents give it.
		tbl.setBackground(vasset.getNinePatchDrawable("image/border.png"));
		tbl.setColor(ColorConstant.COL_CONFIRMATION);
		tbl.defaults().pad(15);
		
		Image image;
		// The four checks are separate ifs on distinct values, so at most one of them runs. Each
		// adds a 400x400 image row followed by an answer label row.
		if(quizType == 1){
			image = vasset.getImage("atlas/textureatlas.atlas_quizlengkap", "{}");
			tbl.add(image).width(400).height(400).row();
			tbl.add(vasset.getLabel("Jawaban : Harimau", LabelCfg.TutorialScreen_content, "{}")).row();
		}
		
		if(quizType == 2){
			image = vasset.getImage("atlas/textureatlas.atlas_quizacak", "{}");
			tbl.add(image).width(400).height(400).row();
			tbl.add(vasset.getLabel("Jawaban : Keyboard", LabelCfg.TutorialScreen_content, "{}")).row();
		}

		if(quizType == 3){
			image = vasset.getImage("atlas/textureatlas.atlas_quizzoom", "{}");
			tbl.add(image).width(400).height(400).row();
			tbl.add(vasset.getLabel("Jawaban : Jeruk", LabelCfg.TutorialScreen_content, "{}")).row();
		}

		if(quizType == 4){
			image = vasset.getImage("atlas/textureatlas.atlas_quiz4pic", "{}");
			tbl.add(image).width(400).height(400).row();
			tbl.add(vasset.getLabel("Jawaban : Kembang Desa", LabelCfg.TutorialScreen_content, "{}")).row();
		}
		
		// The close button is always added, after any image and answer, so it ends up as the last
		// row.
		TextButton btnClose = vasset.getTextButton("Tutup", TextButtonCfg.GeneralScreen_yesno, "{}");
		tbl.add(btnClose).row();
		btnClose.setColor(ColorConstant.COL_ALERT_SUCCESS);
		
		//event handling
		btnClose.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
			
				vasset.getSound(soundClick1).playSound();
				
				Actor act = event.getListenerActor();
				act.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
				
				dlgExample.hide();
			}
			
		});
		
		// Only here is the local table placed into the dialog. Everything above this line only
		// filled that table.
		dlgExample.getContentTable().add(tbl);
		
	}

	@Override
	public void keyPress(int key) {
		
		if (key == Input.Keys.BACK) {
			// A new MenuScreen is created on every BACK press, and 0.3f is passed to
			// vgame.setScreen as its second argument.
			vgame.setScreen(new MenuScreen(), 0.3f);
		}
		
	}

	@Override
	public void dispose() {
		super.dispose();
		// showExample reaches vstage from static code, so vstage is static and shared beyond this
		// screen. Clearing it removes this screen's actors, including any open example dialog.
		vstage.clear();
	}

}
