/*
 * Main screen: a free-text search box plus many paired buttons, where each pair maps to two fixed
 * keywords (a plain one and one ending in "English"), and every keyword ends up in SearchActivity
 * through schKeyword. The activity registers itself as the click listener for every view it wires
 * in onCreate, so all taps arrive at the single onClick, which tests the clicked id and either
 * reads the edit text, picks a literal keyword, or opens an external store page. onCreate also
 * loads a banner ad and caches the keyboard service and root layout, which onClick and
 * onTouchEvent use later. onTouchEvent hides the keyboard when the user touches outside any
 * control.
 */
package com.dravavik.mikusong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Implementing OnClickListener lets one instance serve as the listener for every button, so
 * routing depends only on the view id seen in onClick.
 */
public class MainActivity extends Activity implements OnClickListener{

	/**
	 * Root layout, set in onCreate; onTouchEvent uses it both for the window token needed to hide
	 * the keyboard and as the view that takes focus afterwards.
	 */
	private LinearLayout mainLayout;
	/**
	 * Keyboard service handle fetched once in onCreate and shared by the blank-search branch,
	 * which shows the keyboard, and by onTouchEvent, which hides it.
	 */
	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById below; without it every lookup
		// returns null and the first setOnClickListener call throws NullPointerException.
		setContentView(R.layout.activity_main);

		// Search button; unlike the others, its click reads the user's text instead of a fixed
		// keyword.
		ImageButton searchBtn = (ImageButton)findViewById(R.id.btn_search);
		searchBtn.setOnClickListener(this);

		// Every remaining button follows the same two steps: look it up by id and register this
		// activity as its listener. Adding a button needs both a registration here and a matching
		// branch in onClick; without the branch its taps reach onClick but do nothing.
		Button Miku = (Button)findViewById(R.id.Miku);
		Miku.setOnClickListener(this);
		
		// The _Eng partner of a pair; its branch in onClick searches a romanized name ending in
		// "English".
		Button Miku_Eng = (Button)findViewById(R.id.Miku_Eng);
		Miku_Eng.setOnClickListener(this);
		
		Button Rin = (Button)findViewById(R.id.Rin);
		Rin.setOnClickListener(this);
		
		Button Rin_Eng = (Button)findViewById(R.id.Rin_Eng);
		Rin_Eng.setOnClickListener(this);
		
		Button Len = (Button)findViewById(R.id.Len);
		Len.setOnClickListener(this);
		
		Button Len_Eng = (Button)findViewById(R.id.Len_Eng);
		Len_Eng.setOnClickListener(this);
		
		Button Luka = (Button)findViewById(R.id.Luka);
		Luka.setOnClickListener(this);
		
		Button Luka_Eng = (Button)findViewById(R.id.Luka_Eng);
		Luka_Eng.setOnClickListener(this);
		
		Button Meiko = (Button)findViewById(R.id.Meiko);
		Meiko.setOnClickListener(this);
		
		Button Meiko_Eng = (Button)findViewById(R.id.Meiko_Eng);
		Meiko_Eng.setOnClickListener(this);
		
		Button Kaito = (Button)findViewById(R.id.Kaito);
		Kaito.setOnClickListener(this);
		
		Button Kaito_Eng = (Button)findViewById(R.id.Kaito_Eng);
		Kaito_Eng.setOnClickListener(this);
		
		Button Megpoid = (Button)findViewById(R.id.Megpoid);
		Megpoid.setOnClickListener(this);
		
		Button Megpoid_Eng = (Button)findViewById(R.id.Megpoid_Eng);
		Megpoid_Eng.setOnClickListener(this);
		
		Button Gackpoid = (Button)findViewById(R.id.Gackpoid);
		Gackpoid.setOnClickListener(this);
		
		Button Gackpoid_Eng = (Button)findViewById(R.id.Gackpoid_Eng);
		Gackpoid_Eng.setOnClickListener(this);
		
		Button Lily = (Button)findViewById(R.id.Lily);
		Lily.setOnClickListener(this);
		
		Button Lily_Eng = (Button)findViewById(R.id.Lily_Eng);
		Lily_Eng.setOnClickListener(this);
		
		Button Kokone = (Button)findViewById(R.id.Kokone);
		Kokone.setOnClickListener(this);
		
		Button Kokone_Eng = (Button)findViewById(R.id.Kokone_Eng);
		Kokone_Eng.setOnClickListener(this);
		
		Button Chika = (Button)findViewById(R.id.Chika);
		Chika.setOnClickListener(this);
		
		Button Chika_Eng = (Button)findViewById(R.id.Chika_Eng);
		Chika_Eng.setOnClickListener(this);
		
		Button Gachapoid = (Button)findViewById(R.id.Gachapoid);
		Gachapoid.setOnClickListener(this);
		
		Button Gachapoid_Eng = (Button)findViewById(R.id.Gachapoid_Eng);
		Gachapoid_Eng.setOnClickListener(this);
		
		Button Cul = (Button)findViewById(R.id.Cul);
		Cul.setOnClickListener(this);
		
		Button Cul_Eng = (Button)findViewById(R.id.Cul_Eng);
		Cul_Eng.setOnClickListener(this);
		
		Button Yuzuki = (Button)findViewById(R.id.Yuzuki);
		Yuzuki.setOnClickListener(this);
		
		Button Yuzuki_Eng = (Button)findViewById(R.id.Yuzuki_Eng);
		Yuzuki_Eng.setOnClickListener(this);
		
		Button Nekomura = (Button)findViewById(R.id.Nekomura);
		Nekomura.setOnClickListener(this);
		
		Button Nekomura_Eng = (Button)findViewById(R.id.Nekomura_Eng);
		Nekomura_Eng.setOnClickListener(this);
		
		Button Kaai = (Button)findViewById(R.id.Kaai);
		Kaai.setOnClickListener(this);
		
		Button Kaai_Eng = (Button)findViewById(R.id.Kaai_Eng);
		Kaai_Eng.setOnClickListener(this);
		
		Button Hiyama = (Button)findViewById(R.id.Hiyama);
		Hiyama.setOnClickListener(this);
		
		Button Hiyama_Eng = (Button)findViewById(R.id.Hiyama_Eng);
		Hiyama_Eng.setOnClickListener(this);
		
		Button Tohoku = (Button)findViewById(R.id.Tohoku);
		Tohoku.setOnClickListener(this);
		
		Button Tohoku_Eng = (Button)findViewById(R.id.Tohoku_Eng);
		Tohoku_Eng.setOnClickListener(this);
		
		Button Miki = (Button)findViewById(R.id.Miki);
		Miki.setOnClickListener(this);
		
		Button Miki_Eng = (Button)findViewById(R.id.Miki_Eng);
		Miki_Eng.setOnClickListener(this);
		
		Button Galaco = (Button)findViewById(R.id.Galaco);
		Galaco.setOnClickListener(this);
		
		Button Galaco_Eng = (Button)findViewById(R.id.Galaco_Eng);
		Galaco_Eng.setOnClickListener(this);
		
		Button Vflower = (Button)findViewById(R.id.Vflower);
		Vflower.setOnClickListener(this);
		
		Button Vflower_Eng = (Button)findViewById(R.id.Vflower_Eng);
		Vflower_Eng.setOnClickListener(this);
		
		Button Anon = (Button)findViewById(R.id.Anon);
		Anon.setOnClickListener(this);
		
		Button Anon_Eng = (Button)findViewById(R.id.Anon_Eng);
		Anon_Eng.setOnClickListener(this);
		
		Button Mew = (Button)findViewById(R.id.Mew);
		Mew.setOnClickListener(this);
		
		Button Mew_Eng = (Button)findViewById(R.id.Mew_Eng);
		Mew_Eng.setOnClickListener(this);
		
		Button VY1 = (Button)findViewById(R.id.VY1);
		VY1.setOnClickListener(this);
		
		Button VY1_Eng = (Button)findViewById(R.id.VY1_Eng);
		VY1_Eng.setOnClickListener(this);
		
		Button VY2 = (Button)findViewById(R.id.VY2);
		VY2.setOnClickListener(this);
		
		Button VY2_Eng = (Button)findViewById(R.id.VY2_Eng);
		VY2_Eng.setOnClickListener(this);
		
		Button Zola = (Button)findViewById(R.id.Zola);
		Zola.setOnClickListener(this);
		
		Button Zola_Eng = (Button)findViewById(R.id.Zola_Eng);
		Zola_Eng.setOnClickListener(this);
		
		Button Cyber = (Button)findViewById(R.id.Cyber);
		Cyber.setOnClickListener(this);
		
		Button Cyber_Eng = (Button)findViewById(R.id.Cyber_Eng);
		Cyber_Eng.setOnClickListener(this);
		
		Button Sachiko = (Button)findViewById(R.id.Sachiko);
		Sachiko.setOnClickListener(this);
		
		Button Sachiko_Eng = (Button)findViewById(R.id.Sachiko_Eng);
		Sachiko_Eng.setOnClickListener(this);
		
		Button Arsloid = (Button)findViewById(R.id.Arsloid);
		Arsloid.setOnClickListener(this);
		
		Button Arsloid_Eng = (Button)findViewById(R.id.Arsloid_Eng);
		Arsloid_Eng.setOnClickListener(this);
		
		Button IA = (Button)findViewById(R.id.IA);
		IA.setOnClickListener(this);
		
		Button IA_Eng = (Button)findViewById(R.id.IA_Eng);
		IA_Eng.setOnClickListener(this);
		
		Button Mayu = (Button)findViewById(R.id.Mayu);
		Mayu.setOnClickListener(this);
		
		Button Mayu_Eng = (Button)findViewById(R.id.Mayu_Eng);
		Mayu_Eng.setOnClickListener(this);
		
		Button Aoki = (Button)findViewById(R.id.Aoki);
		Aoki.setOnClickListener(this);
		
		Button Aoki_Eng = (Button)findViewById(R.id.Aoki_Eng);
		Aoki_Eng.setOnClickListener(this);
		
		Button Merli = (Button)findViewById(R.id.Merli);
		Merli.setOnClickListener(this);
		
		Button Merli_Eng = (Button)findViewById(R.id.Merli_Eng);
		Merli_Eng.setOnClickListener(this);
		
		Button Macne = (Button)findViewById(R.id.Macne);
		Macne.setOnClickListener(this);
		
		Button Macne_Eng = (Button)findViewById(R.id.Macne_Eng);
		Macne_Eng.setOnClickListener(this);
		
		Button Rana = (Button)findViewById(R.id.Rana);
		Rana.setOnClickListener(this);
		
		Button Rana_Eng = (Button)findViewById(R.id.Rana_Eng);
		Rana_Eng.setOnClickListener(this);
		
		Button Xin = (Button)findViewById(R.id.Xin);
		Xin.setOnClickListener(this);
		
		Button Xin_Eng = (Button)findViewById(R.id.Xin_Eng);
		Xin_Eng.setOnClickListener(this);
		
		Button Tone = (Button)findViewById(R.id.Tone);
		Tone.setOnClickListener(this);
		
		Button Tone_Eng = (Button)findViewById(R.id.Tone_Eng);
		Tone_Eng.setOnClickListener(this);
		
		Button SeeU = (Button)findViewById(R.id.SeeU);
		SeeU.setOnClickListener(this);
		
		Button SeeU_Eng = (Button)findViewById(R.id.SeeU_Eng);
		SeeU_Eng.setOnClickListener(this);
		
		// This button has no keyword; its branch in onClick opens an external page instead of
		// SearchActivity.
		Button App = (Button)findViewById(R.id.App);
		App.setOnClickListener(this);
		
		// Cached here so onClick and onTouchEvent need not look the service up on every event;
		// clicks and touches are delivered only after onCreate returns, so both fields are set by
		// then.
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		mainLayout = (LinearLayout)findViewById(R.id.main_layout);
		
		// AD set.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no extra options; loadAd fetches asynchronously, so onCreate does
        // not wait for the banner to appear.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}

	/**
	 * Every registered view lands here. The branches are plain if statements rather than an
	 * else-if chain, so each id comparison runs on every click and only the branch whose id
	 * matches acts.
	 */
	@Override
	public void onClick(View v) {

		// The id is the only thing that distinguishes the buttons, since they all share this
		// listener.
		int id = v.getId();
		// Left unassigned; every branch assigns it before use, which satisfies Java's
		// definite-assignment check.
		String strKeyword;
		
		if(id == R.id.btn_search){
			EditText edit = (EditText)findViewById(R.id.editKeyword);
			// Raw text, leading and trailing spaces included.
			strKeyword	= edit.getText().toString();
			
			// Trimming only decides emptiness; the untrimmed text is what gets passed on. Example:
			// "  abc " trims to length 3, so schKeyword receives "  abc " and the extra keeps the
			// spaces.
			if(strKeyword.trim().length() > 0){
				schKeyword(strKeyword);
				// Cleared after the intent was built from the String already taken, so the search
				// still uses the typed text while the field is empty when the user comes back.
				edit.getEditableText().clear();
				
			}else{
				// Blank or whitespace-only input, such as "   " which trims to length 0: nothing
				// is launched; focus moves to the field so the user can type.
				edit.requestFocus();
				// SHOW_IMPLICIT is a soft request, so the system may decline to show the keyboard.
				inputMethodManager.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
			}
		}
		
		// Fixed-keyword branches start here; each assigns a non-empty literal and calls
		// schKeyword, so its blank check always passes for them.
		if (id == R.id.Miku)
		{
			strKeyword = "初音ミク";
			schKeyword(strKeyword);
		}	
		if (id == R.id.Miku_Eng)
		{
		
			// The _Eng keywords append "English" (most also add a category word) to steer results
			// toward English-language content while the plain keyword uses the native-script name.
			strKeyword = "Hatsune Miku English";
			schKeyword(strKeyword);
		}
		if (id == R.id.Rin)
		{
			strKeyword = "鏡音リン";
			schKeyword(strKeyword);
		}
		if (id == R.id.Rin_Eng)
		{
			strKeyword = "Kagamine Rin English";
			schKeyword(strKeyword);
		}
		if (id == R.id.Len)
		{
			strKeyword = "鏡音レン";
			schKeyword(strKeyword);
		}
		if (id == R.id.Len_Eng)
		{
			strKeyword = "Kagamine Len English";
			schKeyword(strKeyword);
		}
		if (id == R.id.Luka)
		{
			strKeyword = "巡音ルカ";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Luka_Eng)
		{
			strKeyword = "Megurine Luka English";
			schKeyword(strKeyword);
		}
		if (id == R.id.Meiko)
		{
			// Some plain keywords add a second word after the name, so the search string holds two
			// terms rather than one.
			strKeyword = "メイコ ボカロ";
			schKeyword(strKeyword);
		}
		if (id == R.id.Meiko_Eng)
		{
			strKeyword = "MEIKO Vocaloid English";
			schKeyword(strKeyword);
		}
		if (id == R.id.Kaito)
		{
			strKeyword = "KAITO ボカロ";
			schKeyword(strKeyword);
		}
		if (id == R.id.Kaito_Eng)
		{
			strKeyword = "KAITO Vocaloid English";
			schKeyword(strKeyword);
		}
		if (id == R.id.Megpoid)
		{
			strKeyword = "めぐっぽいど";
			schKeyword(strKeyword);
		}
		if (id == R.id.Megpoid_Eng)
		{
			strKeyword = "Megpoid Vocaloid English";
			schKeyword(strKeyword);
		}
		if (id == R.id.Gackpoid)
		{
			strKeyword = "がくっぽいど";
			schKeyword(strKeyword);
		}
		if (id == R.id.Gackpoid_Eng)
		{
			strKeyword = "Gackpoid Vocaloid English";
			schKeyword(strKeyword);
		}
		if (id == R.id.Lily)
		{
			strKeyword = "Lily ボカロ";
			schKeyword(strKeyword);
		}
		if (id == R.id.Lily_Eng)
		{
			strKeyword = "Lily Vocaloid English";
			schKeyword(strKeyword);
		}
		if (id == R.id.Kokone)
		{
			strKeyword = "kokone ボカロ";
			schKeyword(strKeyword);
		}
		if (id == R.id.Kokone_Eng)
		{
			strKeyword = "kokone Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Chika)
		{
			strKeyword = "Chika ボカロ";
			schKeyword(strKeyword);
		}	
		
		if (id == R.id.Chika_Eng)
		{
			strKeyword = "Chika Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Gachapoid)
		{
			strKeyword = "ガチャッポイド";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Gachapoid_Eng)
		{
			strKeyword = "Gachapoid Vocaloid English";
			schKeyword(strKeyword);
		}
			
		if (id == R.id.Cul)
		{
			strKeyword = "CUL ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Cul_Eng)
		{
			strKeyword = "CUL Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Yuzuki)
		{
			strKeyword = "結月ゆかり";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Yuzuki_Eng)
		{
			strKeyword = "Yuzuki Yukari Vocaloid English";
			schKeyword(strKeyword);
		}
			
		if (id == R.id.Nekomura)
		{
			strKeyword = "猫村いろは";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Nekomura_Eng)
		{
			strKeyword = "Nekomura Iroha Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Kaai)
		{
			strKeyword = "歌愛ユキ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Kaai_Eng)
		{
			strKeyword = "Kaai Yuki Vocaloid English";
			schKeyword(strKeyword);
		}
			
		if (id == R.id.Hiyama)
		{
			strKeyword = "氷山キヨテル";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Hiyama_Eng)
		{
			strKeyword = "Hiyama Kiyoteru Vocaloid English";
			schKeyword(strKeyword);
		}
			
		if (id == R.id.Tohoku)
		{
			strKeyword = "東北ずん子";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Tohoku_Eng)
		{
			strKeyword = "Tohoku Zunko Vocaloid English";
			schKeyword(strKeyword);
		}
			
		if (id == R.id.Miki)
		{
			strKeyword = "Miki ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Miki_Eng)
		{
			strKeyword = "Miki Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Galaco)
		{
			strKeyword = "ギャラ子 ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Galaco_Eng)
		{
			strKeyword = "Galaco Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Vflower)
		{
			strKeyword = "vflower ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Vflower_Eng)
		{
			strKeyword = "vflower Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Anon)
		{
			strKeyword = "杏音鳥音 ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Anon_Eng)
		{
			strKeyword = "Anon Kanon Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Mew)
		{
			strKeyword = "Mew ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Mew_Eng)
		{
			strKeyword = "Mew Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.VY1)
		{
			// A pair need not share a name: this plain keyword uses a different name from the id,
			// while its _Eng partner below uses the id's own text.
			strKeyword = "Mizki ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.VY1_Eng)
		{
			strKeyword = "VY1 Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.VY2)
		{
			strKeyword = "勇馬 ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.VY2_Eng)
		{
			strKeyword = "VY2 Vocaloid English";
			schKeyword(strKeyword);
		}
	
		if (id == R.id.Zola)
		{
			strKeyword = "Zola ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Zola_Eng)
		{
			strKeyword = "Zola Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Cyber)
		{
			strKeyword = "Cyber Diva ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Cyber_Eng)
		{
			strKeyword = "Cyber Diva Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Sachiko)
		{
			strKeyword = "Sachiko ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Sachiko_Eng)
		{
			strKeyword = "Sachiko Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Arsloid)
		{
			strKeyword = "アルスロイド ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Arsloid_Eng)
		{
			strKeyword = "Arsloid Vocaloid English";
			schKeyword(strKeyword);
		}
		
		
		if (id == R.id.IA)
		{
			strKeyword = "IA ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.IA_Eng)
		{
			strKeyword = "IA Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Mayu)
		{
			strKeyword = "MAYU ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Mayu_Eng)
		{
			strKeyword = "MAYU Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Aoki)
		{
			strKeyword = "蒼姫ラピス";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Aoki_Eng)
		{
			strKeyword = "Aoki Lapis Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Merli)
		{
			strKeyword = "Merli ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Merli_Eng)
		{
			strKeyword = "Merli Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Macne)
		{
			strKeyword = "マクネナナ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Macne_Eng)
		{
			strKeyword = "Macne Nana Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Rana)
		{
			strKeyword = "Rana ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Rana_Eng)
		{
			strKeyword = "Rana Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Xin)
		{
			strKeyword = "心華 ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Xin_Eng)
		{
			strKeyword = "Xin Hua Vocaloid English";
			schKeyword(strKeyword);
		}
		
		if (id == R.id.Tone)
		{
			strKeyword = "兎眠りおん";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.Tone_Eng)
		{
			strKeyword = "Tone Rion Vocaloid English";
			schKeyword(strKeyword);
		}
		
		
		if (id == R.id.SeeU)
		{
			strKeyword = "SeeU ボカロ";
			schKeyword(strKeyword);
		}		
		
		if (id == R.id.SeeU_Eng)
		{
			strKeyword = "SeeU Vocaloid English";
			schKeyword(strKeyword);
		}
		
		// The only branch that bypasses schKeyword; it builds an ACTION_VIEW intent and leaves the
		// choice of handling app to the system.
		if (id == R.id.App)
		{
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=example_developer");
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(i);
		}
			
		
	}

	/**
	 * Single launch point for every search: it builds an explicit intent for SearchActivity,
	 * stores the keyword as an extra and starts it. Both the search box and every fixed-keyword
	 * branch go through here.
	 */
	private void schKeyword(String strKeyword){

		// Repeats the blank check so any caller is covered; a blank string is dropped silently,
		// with no activity started and no message shown.
		if(strKeyword.trim().length() > 0){
			Intent intent = new Intent(this, SearchActivity.class);

			// The extra key is "keyword"; the receiving activity has to read the same key, or it
			// gets no keyword.
			intent.putExtra("keyword", strKeyword);
			
			// No flags are set on the intent, so the launch uses the default task behaviour and
			// this activity stays below it.
			startActivity(intent);

		}
	}

	/**
	 * Receives touches that no child view consumed, for example on empty layout space, and uses
	 * them to dismiss the keyboard.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// HIDE_NOT_ALWAYS hides a keyboard that was shown implicitly, like the one requested in
		// onClick, but leaves one that was forced open.
		inputMethodManager.hideSoftInputFromWindow(mainLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Moves focus off the edit text so it stops being the input target; this takes effect only
		// if the layout itself can take focus.
		mainLayout.requestFocus();
		// Reports every touch as consumed, whether or not the keyboard was showing.
		return true;
	}

}
