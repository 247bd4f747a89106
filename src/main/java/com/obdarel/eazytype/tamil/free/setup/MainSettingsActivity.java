/*
 * Runs the main settings hub, where six menu rows and two Panini buttons share one navigation
 * listener and the toolbar shows an animated cart icon. On open it requests an interstitial ad
 * when AdGate allows. The onClick handlers show the held ad if interstitialAd is set. Otherwise
 * they open their own screen and request a fresh ad, again only when AdGate allows. shareApp
 * either types a Tamil share message straight into the field the keyboard is serving or opens the
 * system share chooser.
 */
package com.obdarel.eazytype.tamil.free.setup;

import com.obdarel.eazytype.tamil.free.R;

import com.google.android.gms.ads.AdRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.host.InterstitialLoadCallback;
import app.host.MainSettingsClickListener;
import app.host.MainSettingsNavigationListener;
import app.host.ResourceActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bumptech.glide.request.RequestOptions;
import app.suggest.AdGate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class MainSettingsActivity extends ResourceActivity {

	/**
	 * Nothing in this class assigns it. The click handlers treat any non-null value as an ad ready
	 * to show, and they skip opening their screen in that case.
	 */
	public InterstitialAd interstitialAd;

	/**
	 * Requests a new interstitial only when none is held, so calls made while an ad is set start
	 * no further loads. The result goes to an InterstitialLoadCallback bound to this activity.
	 */
	public final void loadInterstitialAd() {

		if (interstitialAd == null) {
			InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			AdRequest adRequest = adRequestBuilder.build();

			InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, callback);
		}
	}

	public View themeScreenView, removeAdsView, speechSettingsView,
			commonSettingsView, howToUseView, aboutUsView;
	/**
	 * A single instance is created with the activity and given to every navigation view and to
	 * both Panini buttons below.
	 */
	public final MainSettingsNavigationListener navigationListener =
			new MainSettingsNavigationListener(this);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_settings);

		themeScreenView = findViewById(R.id.goToThemeScreen);
		removeAdsView = findViewById(R.id.goToRemoveAds);
		speechSettingsView = findViewById(R.id.goToSpeechToTextSettings);
		commonSettingsView = findViewById(R.id.goToCommonSettingsScreen);
		howToUseView = findViewById(R.id.goToHowToUse);
		aboutUsView = findViewById(R.id.goToAboutUs);

		themeScreenView.setOnClickListener(navigationListener);
		removeAdsView.setOnClickListener(navigationListener);
		speechSettingsView.setOnClickListener(navigationListener);
		commonSettingsView.setOnClickListener(navigationListener);
		howToUseView.setOnClickListener(navigationListener);
		aboutUsView.setOnClickListener(navigationListener);

		ImageButton paniniKeypadBtn =
				(ImageButton) findViewById(R.id.paniniKeypadBtn);
		Button switchToPaniniBtn =
				(Button) findViewById(R.id.switchToPanini);

		paniniKeypadBtn.setOnClickListener(navigationListener);
		switchToPaniniBtn.setOnClickListener(navigationListener);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Unlike the keyboard settings screen, this screen shows the cart icon whatever the
		// purchase state.
		ImageView cartIcon = (ImageView) toolbar
				.findViewById(R.id.shoping_cart);

		RequestBuilder cartRequest = Glide
				.with(this)
				.load(R.raw.cart_gif2)
				.apply(new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
		cartRequest.into(cartIcon);

		cartIcon.setOnClickListener(new MainSettingsClickListener(this));

		// interstitialAd is still null in a fresh onCreate, so this is the same load that
		// loadInterstitialAd would start. Here it sits inside a try block, so a failure is only
		// printed and the screen still opens.
		if (AdGate.shouldLoadAds(this)) {
			try {
				InterstitialLoadCallback callback =
						new InterstitialLoadCallback(this);
				AdRequest.Builder adRequestBuilder =
						new AdRequest.Builder();
				AdRequest adRequest = adRequestBuilder.build();

				InterstitialAd.load(this,
						"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
						adRequest,
						callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated into the toolbar, not into the menu argument.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.inflateMenu(R.menu.menu_main);

		return true;
	}

	/**
	 * Home closes the screen. Share goes through shareApp, so it may type into a message field
	 * instead of opening a chooser. Rate falls through to the final return true, and unlisted
	 * items go to the superclass.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else if (item.getItemId() == (R.id.shareMenu)) {

			shareApp();

			return true;
		} else if (item.getItemId() == (R.id.rateUsMenu)) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ "com.obdarel.eazytype.tamil.free")));
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Please Try Again",
						Toast.LENGTH_LONG).show();
			}
		} else if (item.getItemId() == (R.id.likeUs)) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/keyboardpage/")));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * The View parameter is unused; the (View) signature is the form Android requires for click
	 * handlers named in layout XML. If no app can open the market: link, a Toast is shown instead.
	 */
	public void rateThisApp(View v) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ "com.obdarel.eazytype.tamil.free")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Please Try Again",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Does the same as the share menu item, but is triggered by a view click.
	 */
	public void shareThisApp(View v) {
		shareApp();
	}

	/**
	 * When the keyboard is running and its current field is a
	 * short-message field, the text is typed straight into it. Otherwise a share chooser is
	 * opened.
	 */
	public final void shareApp() {
		// In a short message field the text is typed straight in by the keyboard.
		if (LatinIME.instance != null && LatinIME.instance.getCurrentInputEditorInfo() != null
				&& (LatinIME.instance.getCurrentInputEditorInfo().inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE) {
			// commitText inserts at the cursor of the field the keyboard is attached to. Example:
			// TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_SHORT_MESSAGE is 0x41, and masking it with
			// TYPE_MASK_VARIATION (0xff0) gives 0x40, which matches, so this branch runs. A plain
			// text field, 0x01, masks to 0 and goes to the chooser instead.
			LatinIME.richInputConnection.commitText(
					"வணக்கம் நண்பர்களே, நாங்கள் நீண்ட நாட்களாக Quick Tamil keyboard " +
							"பயன்படுத்தி வருகிறோம். மொபைலில் தமிழை எளிதாக எழுத, அதையும் ஒருமுறை பயன்படுத்திப்" +
							" பார்க்க வேண்டும். " + " \n\nDownload Link:\n " +
							"https://play.google.com/store/apps/details?id=com.obdarel" +
							".eazytype.tamil.free " +
							"");
		} else {
			// Any failure to build or start the chooser is caught and ignored, so the user sees
			// nothing.
			try {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "வணக்கம் நண்பர்களே, நாங்கள் நீண்ட நாட்களாக Quick Tamil keyboard " +
						"பயன்படுத்தி " +
						"வருகிறோம். மொபைலில் தமிழை எளிதாக எழுத, அதையும் ஒருமுறை " +
						"பயன்படுத்திப்" +
						" பார்க்க வேண்டும். " + " \n\nDownload Link:\n " +
						"https://play.google.com/store/apps/details?id=com.obdarel" +
						".eazytype.tamil.free " +
						"";
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
				startActivity(Intent.createChooser(sharingIntent, "Share Soft Keyboard"));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * If an ad is held, it is shown and RemoveAdsActivity is not opened by this call. Otherwise
	 * the screen opens with FLAG_ACTIVITY_SINGLE_TOP, which reuses an instance already on top, and
	 * a new ad is requested for the next click.
	 */
	public void onClickRemoveAds(View v) {
		if (interstitialAd != null) {
			interstitialAd.show(MainSettingsActivity.this);
		} else {
			final Intent intent = new Intent();
			intent.setClass(MainSettingsActivity.this, RemoveAdsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			if (AdGate.shouldLoadAds(this)) {
				loadInterstitialAd();
			}
		}
	}

	/**
	 * Uses the same show-ad-or-open pattern as onClickRemoveAds, with KeyboardSettingsActivity as
	 * the target.
	 */
	public void onClickSettings(View v) {
		if (interstitialAd != null) {
			interstitialAd.show(MainSettingsActivity.this);
		} else {
			final Intent intent = new Intent();
			intent.setClass(MainSettingsActivity.this,
					KeyboardSettingsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			if (AdGate.shouldLoadAds(this)) {
				loadInterstitialAd();
			}
		}
	}

	/**
	 * Uses the same pattern, with SpeechToTextActivity as the target.
	 */
	public void onClickVoiceToText(View v) {
		if (interstitialAd != null) {
			interstitialAd.show(MainSettingsActivity.this);
		} else {
			final Intent intent = new Intent();
			intent.setClass(MainSettingsActivity.this,
					SpeechToTextActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			if (AdGate.shouldLoadAds(this)) {
				loadInterstitialAd();
			}
		}
	}

	/**
	 * Uses the same pattern, with ThemeListActivity as the target.
	 */
	public void onClickTheme(View v) {
		if (interstitialAd != null) {
			interstitialAd.show(MainSettingsActivity.this);
		} else {
			final Intent intent = new Intent();
			intent.setClass(MainSettingsActivity.this, ThemeListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			if (AdGate.shouldLoadAds(this)) {
				loadInterstitialAd();
			}
		}
	}

	/**
	 * Uses the same pattern, with AboutUsActivity as the target.
	 */
	public void onClickAboutUs(View v) {
		if (interstitialAd != null) {
			interstitialAd.show(MainSettingsActivity.this);
		} else {
			final Intent intent = new Intent();
			intent.setClass(MainSettingsActivity.this, AboutUsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			if (AdGate.shouldLoadAds(this)) {
				loadInterstitialAd();
			}
		}
	}

	/**
	 * Uses the same pattern, with HowToWriteActivity as the target. As in the other handlers, the
	 * new ad is requested only after startActivity has returned.
	 */
	public void onClickHowToUse(View v) {
		if (interstitialAd != null) {
			interstitialAd.show(MainSettingsActivity.this);
		} else {
			final Intent intent = new Intent();
			intent.setClass(MainSettingsActivity.this,
					HowToWriteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			if (AdGate.shouldLoadAds(this)) {
				loadInterstitialAd();
			}
		}
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
