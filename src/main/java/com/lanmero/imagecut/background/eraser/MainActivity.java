/*
 * Home screen: six tiles lead to background erasing, blending, the saved-image studio, sharing the
 * app, a feedback email and the store listing. Erasing runs through a chain of activity results: a
 * system image chooser (code 907) → CropActivity (code 5) → EraseImageActivity. Blending runs
 * through a multi-select picker, then a crop into the cache folder, then BlendImageActivity. On
 * Android M and later, a missing storage-write permission is requested first;
 * onRequestPermissionsResult then resumes the erase or studio action. Interstitials and two
 * banners run throughout, and the back key picks at random between an exit ad, a rating dialog and
 * an exit dialog.
 */
package com.lanmero.imagecut.background.eraser;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.qb.ad.sdk.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import unnamed.AdImageClickListener;
import unnamed.AdManager;
import unnamed.AdRequestBuilder;
import unnamed.AppUtils;
import unnamed.CropCallback;
import unnamed.CropRequest;
import unnamed.ExitAdListener;
import unnamed.ExitCancelListener;
import unnamed.ExitConfirmListener;
import unnamed.GiftAdListener;
import unnamed.HomeAdListener;
import unnamed.ImagePickerBuilder;
import unnamed.InterstitialAdHolder;
import unnamed.PickerConfig;
import unnamed.RateLaterListener;
import unnamed.RateNoListener;
import unnamed.RateOwnListener;
import unnamed.VideoAdListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

          /**
           * Interstitial tied to the gift image; it is loaded in onCreate and exposed to listeners
           * through getGiftAd.
           */
          public InterstitialAdHolder giftAd;
          /**
           * Interstitial shown on back press when it has finished loading; otherwise the exit
           * dialog opens instead.
           */
          private InterstitialAdHolder videoExitAd;
          private ImageView adImage;
          public AdView exitBannerAd;
          public AdView homeBannerAd;
          private InterstitialAdHolder interstitialAd;
          /**
           * Preferences file "MY_PRE"; its boolean "RATE_PRE" decides whether the rating dialog
           * can still appear on back press.
           */
          private SharedPreferences sharedPrefs;
          Context context;


          LinearLayout eraserLayout;
          LinearLayout blendLayout;
          LinearLayout myStudioLayout;
          LinearLayout shareAppLayout;
          LinearLayout rateUsLayout;
          LinearLayout moreAppsLayout;
          /**
           * The most recent exit dialog, kept so closeApp can dismiss it.
           */
          private AlertDialog exitDialog;

          private AdManager adHelper;

          public SharedPreferences.Editor editor;
          boolean active = true;

          Uri imageUri;

          /**
           * Static accessors let the listener classes, which only hold this activity, reach its
           * private ads, dialog and preferences.
           */
          public static ImageView getAdImage(MainActivity activity) {
          return activity.adImage;
          }

          public static InterstitialAdHolder getGiftAd(MainActivity activity) {
          return activity.giftAd;
          }

          public static void triggerExitDialog(MainActivity activity) {
          activity.showExitDialog();
          }

          public static AlertDialog getExitDialog(MainActivity activity) {
          return activity.exitDialog;
          }

          public static SharedPreferences getSharedPrefs(MainActivity activity) {
          return activity.sharedPrefs;
          }

          @Override
          public void onCreate(@Nullable Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          setContentView(R.layout.activity_main);
          this.context = this;
          // The shared interstitial is handed to AdManager and shown by AdManager.showInterstitial
          // each time a tile starts another screen.
          this.interstitialAd = new InterstitialAdHolder(this);
          this.adHelper = new AdManager(this);
          this.adHelper.setInterstitialAd(this.interstitialAd);

          // Both fields are null on a fresh instance, so each banner is built here with its own ad
          // unit string and listener.
          if (this.exitBannerAd == null)
          this.exitBannerAd = AdManager.createBanner(this, this.getString(R.string.banner_med_exit), new ExitAdListener(this));

          if (this.homeBannerAd == null)
          this.homeBannerAd = AdManager.createBanner(this, this.getString(R.string.banner_med_home), new HomeAdListener(this));

          this.giftAd = new InterstitialAdHolder(this.context);
          this.giftAd.setAdUnitId(this.getString(R.string.full_gift_home));
          this.giftAd.loadAd(new AdRequestBuilder().build());
          this.giftAd.setAdListener(new GiftAdListener(this));

          // Puts the home banner into the rl_ads container, or hides the container if the banner
          // is null.
          attachAdView(this.findViewById(R.id.rl_ads), this.homeBannerAd);
          this.adImage = this.findViewById(R.id.img_ads);
          // The ad image starts hidden; its click listener gets this activity.
          this.adImage.setVisibility(View.GONE);
          this.adImage.setOnClickListener(new AdImageClickListener(this));
          this.videoExitAd = new InterstitialAdHolder(this);
          this.videoExitAd.setAdUnitId(this.getString(R.string.full_videomaker_exit));
          this.videoExitAd.loadAd(new AdRequestBuilder().build());
          this.videoExitAd.setAdListener(new VideoAdListener(this, this.videoExitAd));
          // Created after the listeners above. onBackPressed reads it, so back handling relies on
          // onCreate having completed.
          this.sharedPrefs = this.getSharedPreferences("MY_PRE", MODE_PRIVATE);
          // All six tiles route to onClick, which switches on the view id.
          this.eraserLayout = this.findViewById(R.id.linearEraser);
          this.eraserLayout.setOnClickListener(this);
          this.blendLayout = this.findViewById(R.id.linearBlend);
          this.blendLayout.setOnClickListener(this);
          this.myStudioLayout = this.findViewById(R.id.linearMyStudio);
          this.myStudioLayout.setOnClickListener(this);
          this.shareAppLayout = this.findViewById(R.id.linearShareApp);
          this.shareAppLayout.setOnClickListener(this);
          this.rateUsLayout = this.findViewById(R.id.linearRateUs);
          this.rateUsLayout.setOnClickListener(this);
          this.moreAppsLayout = this.findViewById(R.id.linearMoreApps);
          this.moreAppsLayout.setOnClickListener(this);
          }

          /**
           * Moves one AdView between containers. If it is already inside container, nothing
           * changes. If another parent holds it, that parent is emptied first, because a view can
           * have only one parent. Then container is shown, cleared and given the view. A null
           * AdView hides the container, and any exception is swallowed.
           */
          private static void attachAdView(ViewGroup container, AdView adView) {
          try {
          if (adView != null) {
          if (adView.getParent() != null) {
          if (adView.getParent() == container) {
          return;
          }

          ((ViewGroup) adView.getParent()).removeAllViews();
          }

          container.setVisibility(View.VISIBLE);
          container.removeAllViews();
          container.addView(adView);
          } else {
          container.setVisibility(View.GONE);
          }
          } catch (Exception e) {
          }

          }

          /**
           * Calls the superclass back handling directly, skipping the override below. Going
           * through onBackPressed here would open the ad or dialogs again instead of leaving.
           */
          public final void closeApp() {
          super.onBackPressed();
          if (this.exitDialog != null) {
          this.exitDialog.dismiss();
          }

          }

          @Override
          public void onBackPressed() {
          // RATE_PRE defaults to false, so the rating dialog is offered until that key is stored
          // as true.
          boolean isRate = this.sharedPrefs.getBoolean("RATE_PRE", false);
          // nextInt(2) returns 0 or 1 (the % 2 leaves it unchanged), so about half of back presses
          // take this branch. Here the video ad is shown if it is loaded; otherwise the exit
          // dialog opens.
          if (new Random().nextInt(2) % 2 == 0) {
          if (this.videoExitAd != null && this.videoExitAd.ad.isLoaded()) {
          this.videoExitAd.ad.show();
          return;
          }

          showExitDialog();
          } else if (!isRate) {
          // Rating prompt with three choices, each handled by its own listener class, which
          // receives this activity.
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle(this.getResources().getString(R.string.rate_this_app));
          builder.setMessage(this.getResources().getString(R.string.rate_dialog_message));
          builder.setPositiveButton(this.getString(R.string.my_own_rate), new RateOwnListener(this, (byte) 0));
          builder.setNegativeButton(this.getString(R.string.no_thank), new RateNoListener(this, (byte) 0));
          builder.setNeutralButton(this.getString(R.string.later), new RateLaterListener(this, (byte) 0));
          AlertDialog dialog = builder.create();
          dialog.show();
          // On Lollipop and later, the positive button's parent is cast to LinearLayout and set to
          // vertical so the three labels stack. If the dialog's layout is different, the cast
          // fails and the exception is swallowed.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          try {
          // stack the three dialog buttons vertically
          Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
          LinearLayout parent = (LinearLayout) button.getParent();
          parent.setOrientation(LinearLayout.VERTICAL);
          } catch (Exception e) {
          }
          }
          } else {
          // Already rated: back press goes straight to the exit dialog.
          this.showExitDialog();
          }

          }

          @Override
          public void onResume() {
          super.onResume();
          // Both banners follow the activity lifecycle: resumed after super.onResume, and paused
          // or destroyed before the matching super call.
          if (this.homeBannerAd != null) {
          this.homeBannerAd.resume();
          }

          if (this.exitBannerAd != null) {
          this.exitBannerAd.resume();
          }

          }

          @Override
          public void onPause() {
          if (this.homeBannerAd != null) {
          this.homeBannerAd.pause();
          }

          if (this.exitBannerAd != null) {
          this.exitBannerAd.pause();
          }

          super.onPause();
          }

          @Override
          public void onDestroy() {
          if (this.homeBannerAd != null) {
          this.homeBannerAd.destroy();
          }

          if (this.exitBannerAd != null) {
          this.exitBannerAd.destroy();
          }

          super.onDestroy();
          }

          @Override
          public void onClick(View view) {
          // The three messages are read on every click, although only the blend and share branches
          // use them.
          String nothingSelected = this.getString(R.string.nothing_selected);
          String limitReached = this.getString(R.string.limit_reached);
          String noAppAvailable = this.getString(R.string.available_for_this);

          switch (view.getId()) {
          case R.id.linearBlend:
          // Multi-select picker with camera, folders and preview; its result is the requestCode 27
          // branch of onActivityResult, which reads the "intent_path" list.
          ImagePickerBuilder.with(this)
          .setConfig(new PickerConfig())
          .setColors(ContextCompat.getColor(this, R.color.colorPrimary),
          ContextCompat.getColor(this, R.color.colorPrimary))
          .enableCamera()
          .enableFolderMode()
          .enablePreview()
          .setMultipleMode(true)
          .setLimitMessage(limitReached)
          .setNothingSelectedMessage(nothingSelected)
          .build()
          .start();

          // The interstitial is requested right after the picker starts, so it can show over the
          // picker.
          AdManager.showInterstitial(this.interstitialAd);
          break;
          case R.id.linearEraser:
          // Below M, permissions are granted at install, so the chooser opens at once with request
          // code 907.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          Intent intent1 = new Intent();
          intent1.setType("image/*");
          intent1.setAction(Intent.ACTION_PICK);
          this.startActivityForResult(Intent.createChooser(intent1, "select picture"), 907);
          AdManager.showInterstitial(this.interstitialAd);
          } else {
          // Only the write permission is checked, so the list holds zero or one entry. With one
          // entry, the request uses code 2. The chooser is opened later by
          // onRequestPermissionsResult, without the interstitial.
          boolean hasWritePerm1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
          ArrayList list = new ArrayList();
          if (!hasWritePerm1) {
          list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
          }

          // Acts as a flag: 1 when nothing had to be requested and the chooser can open now, 0
          // when the request is pending.
          byte hasPermissions1;
          if (list.isEmpty()) {
          hasPermissions1 = 1;
          } else {
          String[] newPerms = (String[]) list.toArray(new String[list.size()]);
          ActivityCompat.requestPermissions(this, newPerms, 2);
          hasPermissions1 = 0;
          }

          if (hasPermissions1 != 0) {
          Intent intent2 = new Intent();
          intent2.setType("image/*");
          intent2.setAction(Intent.ACTION_PICK);
          this.startActivityForResult(Intent.createChooser(intent2, "select picture"), 907);
          AdManager.showInterstitial(this.interstitialAd);
          }
          }
          break;
          // Opens the store search through a market: URI. When no app handles it, the exception is
          // swallowed and the tap does nothing.
          case R.id.linearMoreApps:
          Intent linearMoreApps = new Intent(Intent.ACTION_VIEW);

          try {
          linearMoreApps.setData(Uri.parse("market://search?q=pub:Sample+Developer"));
          this.startActivity(linearMoreApps);
          } catch (Exception e) {
          }
          break;
          case R.id.linearMyStudio:
          // Same permission flow as the eraser tile, but it uses request code 1 and starts
          // MyStudioActivity directly.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          this.startActivity(new Intent(this, MyStudioActivity.class));
          AdManager.showInterstitial(this.interstitialAd);
          } else {
          boolean hasWritePerm2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
          ArrayList list1 = new ArrayList();
          if (!hasWritePerm2) {
          list1.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
          }

          byte hasPermissions2;
          if (list1.isEmpty()) {
          hasPermissions2 = 1;
          } else {
          String[] newPerms = (String[]) list1.toArray(new String[list1.size()]);
          ActivityCompat.requestPermissions(this, newPerms, 1);
          hasPermissions2 = 0;
          }

          if (hasPermissions2 != 0) {
          this.startActivity(new Intent(this, MyStudioActivity.class));
          AdManager.showInterstitial(this.interstitialAd);
          }
          }
          break;
          case R.id.linearRateUs:
          // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The recipient and
          // subject are URI-encoded into the address.
          Intent email = new Intent(Intent.ACTION_SENDTO);
          email.setData(Uri.parse("mailto:" + Uri.encode("feedback@mail.example") + "?subject=" + Uri.encode(this.getString(R.string.eraser_feedback))));
          this.startActivity(Intent.createChooser(email, this.getString(R.string.text_hint_feedback)));
          break;
          case R.id.linearShareApp:
          // Plain-text share of the app name and its store link built from this package name. The
          // chooser is started only when some app can handle the intent; otherwise the user gets a
          // toast.
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_SEND);
          intent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.app_name) + " - Install from this link - https://play.google.com/store/apps/details?id=" + this.getPackageName());
          intent.setType("text/plain");
          if (AppUtils.isIntentAvailable(intent, this)) {
          this.startActivity(intent);
          } else {
          Toast.makeText(this, noAppAvailable, Toast.LENGTH_SHORT).show();
          }
          }
          }

          /**
           * Finishes an action that was blocked on a permission request. Each request asks for
           * exactly one permission, so only grantResults[0] is checked. An empty array, as when
           * the request is cancelled, is treated as a denial.
           */
          @Override
          public void onRequestPermissionsResult(int requestCode,
          @NonNull String[] permissions,
          @NonNull int[] grantResults) {
          super.onRequestPermissionsResult(requestCode, permissions, grantResults);

          Log.d("MainActivity", "Permission callback called-------");
          switch (requestCode) {
          case 1:
          // Code 1 comes from the studio tile and opens MyStudioActivity on grant.
          if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Intent intent = new Intent(MainActivity.this, MyStudioActivity.class);
          startActivity(intent);
          Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();

          } else {
          Toast.makeText(this, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show();
          }

          break;
          case 2:
          // Code 2 comes from the eraser tile and opens the same image chooser as in onClick,
          // again with code 907.
          if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

          Intent intent2 = new Intent();
          intent2.setType("image/*");
          intent2.setAction(Intent.ACTION_PICK);
          startActivityForResult(Intent.createChooser(intent2, "select picture"), 907);
          Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();

          } else {
          Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
          }

          break;
          default:
          break;
          }
          }

          @Override
          public void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);

          // The 907 and 5 steps run only on RESULT_OK, so cancelling either the chooser or
          // CropActivity ends the chain without a message.
          if (resultCode == RESULT_OK) {
          if (requestCode == 907) {
          try {
          // A null data intent raises NullPointerException here, which is caught and reported with
          // the import error toast.
          imageUri = data.getData();
          Intent i = new Intent(MainActivity.this, CropActivity.class);
          i.setData(imageUri);
          // Started for a result, so the Uri that CropActivity returns arrives in the requestCode
          // 5 branch below.
          startActivityForResult(i, 5);
          } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
          }
          }

          if (requestCode == 5) {
          try {
          // The Uri in CropActivity's result becomes the data of EraseImageActivity.
          imageUri = data.getData();
          Intent i = new Intent(MainActivity.this, EraseImageActivity.class);
          i.setData(imageUri);
          startActivity(i);
          } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(getApplicationContext(),  getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
          }

          }
          }
          // image picked for blending: crop it into the cache folder first
          if (requestCode == 27) {
          if (resultCode == RESULT_OK) {
          ArrayList img = data.getParcelableArrayListExtra("intent_path");

          // The first picked Uri is the crop source. The output goes to a new file in the cache
          // folder named image-<current millis>.jpg, so each crop writes its own file.
          CropRequest cropRequest = CropRequest.of((Uri) img.get(0), Uri.fromFile(getCacheDir()).buildUpon().appendPath(String.format(Locale.getDefault(), "image-%d.jpg", System.currentTimeMillis())).build());
          cropRequest.keepSourceAspectRatio();
          cropRequest.useDefaultResultSize();
          cropRequest.setCallback(new CropCallback());
          cropRequest.start(this);
          }
          }
          if (requestCode == 69) {
          if (resultCode == RESULT_OK) {
          // The cropped file's Uri is passed as the data of BlendImageActivity.
          Uri result = CropRequest.getOutput(data);

          Intent intent2 = new Intent(
          this.getApplicationContext(),
          BlendImageActivity.class
          );
          intent2.setData(result);
          startActivity(intent2);


          } else if (resultCode == 96) {
          // Result code 96 is treated as a crop failure, and the error's message is shown as a
          // toast.
          Toast.makeText(this, CropRequest.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
          }
          }

          }

          /**
           * Builds a new dialog on each call from a freshly inflated layout. attachAdView moves
           * the single exit banner out of any earlier dialog's container into this one.
           */
          private void showExitDialog() {
          AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
          alertDialog.setTitle(R.string.dialog_title_exit);
          LayoutInflater inflater = this.getLayoutInflater();
          View view = inflater.inflate(R.layout.exit_dialog, null);
          attachAdView((RelativeLayout) view.findViewById(R.id.ll_ads_container_exit), this.exitBannerAd);
          alertDialog.setView(view);
          alertDialog.setPositiveButton(R.string.confirm, new ExitConfirmListener(this));
          alertDialog.setNegativeButton(android.R.string.no, new ExitCancelListener(this));
          // Stored before showing, so closeApp and the listeners, through getExitDialog, can reach
          // the dialog that is currently open.
          this.exitDialog = alertDialog.create();
          this.exitDialog.show();
          }
}
