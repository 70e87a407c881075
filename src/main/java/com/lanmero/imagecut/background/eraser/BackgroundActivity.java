/*
 * Runs the editing screen where the cutout in the static EraseImageActivity.erasedBitmap is shown
 * in a CollageView, with horizontal pickers built from three drawable arrays and four seek bars
 * for colour adjustment. onCreate looks up every view, sets up the banner and interstitial ad
 * objects, and wires the pickers. onClick keeps at most one of the four panels (background,
 * overlay, sticker, blend) open, and also handles flip, text, reset and save. onProgressChanged
 * rebuilds an adjusted copy of erasedBitmap, stores it in the shared AppSettings.editedBitmap and
 * shows it. Saving draws captureLayout and logoLayout into bitmaps, merges them and writes a PNG.
 * If erasedBitmap is null, the collage gets no cutout and the adjustments end without changing
 * anything.
 */
package com.lanmero.imagecut.background.eraser;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.lanmero.imagecut.background.eraser.stickerview.BubbleTextView;
import com.lanmero.imagecut.background.eraser.stickerview.StickerView;
import com.lanmero.imagecut.background.eraser.view.background.CollageView;
import com.qb.ad.sdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ToolHelperListener;
import unnamed.BannerCallback;
import unnamed.StickerClickListener;
import unnamed.BackgroundClickListener;
import unnamed.OverlayClickListener;
import unnamed.SaveRunnable;
import unnamed.MediaScanListener;
import unnamed.StickerOperationListener;
import unnamed.ExitCancelListener;
import unnamed.ExitConfirmListener;
import unnamed.BackgroundTextDialog;
import unnamed.BackgroundAdapter;
import unnamed.OverlayAdapter;
import unnamed.StickerAdapter;
import unnamed.ToolHelper;
import unnamed.AdManager;
import unnamed.BlendHelper;
import unnamed.AppSettings;
import unnamed.BitmapUtils;
import unnamed.RecyclerItemClickListener;
import unnamed.IgnoreTouchListener;
import unnamed.AdRequestBuilder;
import unnamed.InterstitialAdHolder;

/**
 * The activity is its own click listener and seek-bar listener, so onClick and onProgressChanged
 * branch on the view id to tell the sources apart.
 */
public class BackgroundActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Drawable resource ids handed to StickerAdapter in onCreate. The constructor fills all 91
     * slots.
     */
    public Integer[] stickerDrawables;
    public Integer[] bgDrawables;
    public Integer[] overlayDrawables;
    /**
     * The sticker that is currently in edit mode, or null. Almost every button path and a tap on
     * captureLayout take it out of edit mode first, and addStickerBitmap replaces it.
     */
    public StickerView currentSticker;
    /**
     * Text view that addStickerBitmap takes out of edit mode when a new sticker arrives. Nothing
     * in this class assigns it.
     */
    public BubbleTextView textView;
    /**
     * Created and shown, non-cancelable, each time the save button is pressed, just before the
     * save thread starts.
     */
    public ProgressDialog progressDialog;
    /**
     * Every StickerView that addStickerBitmap has put into captureLayout, in the order they were
     * added.
     */
    public ArrayList<View> stickerViews;
    public InterstitialAdHolder interstitialAd;
    public  AdView bannerAd;
    RecyclerView stickerRecycler;
    LinearLayout stickerPanel;
    RecyclerView bgRecycler;
    LinearLayout bgPanel;
    SeekBar brightnessSeekBar;
    SeekBar contrastSeekBar;
    SeekBar opacitySeekBar;
    SeekBar saturationSeekBar;
    LinearLayout overlayPanel;
    RecyclerView overlayRecycler;
    FrameLayout backgroundFrame;
    public ImageView overlayImage;
    public ImageView frameImage;
    CollageView collageView;
    /**
     * Container drawn into the saved image by saveImageFile. Stickers are added to it as full-size
     * children, so they appear in the saved output.
     */
    public RelativeLayout captureLayout;
    Button blendButton;
    Button bgButton;
    Button overlayButton;
    Button stickerButton;
    Button textButton;
    Button flipButton;
    ImageView backImage;
    /**
     * Resized to the imported bitmap's dimensions and centred by onActivityResult.
     */
    RelativeLayout saveLayout;
    ImageView saveImage;
    /**
     * Neutral brightness. adjustBrightnessContrast subtracts 127 from it, so this default adds
     * nothing to the colour channels.
     */
    int brightnessValue = 127;
    /**
     * Default contrast. Through (63 + 64) / 128 it gives a channel scale of about 0.99, while 64
     * would give exactly 1.0.
     */
    int contrastValue = 63;
    LinearLayout blendPanel;
    /**
     * Drawn into its own bitmap during saving and merged with the captured image.
     */
    LinearLayout logoLayout;

    ToolHelper toolHelper ;
    /**
     * Holds the last image decoded in onActivityResult after it has been fitted to the screen.
     */
    private Bitmap importedBitmap;

    /**
     * Screen size in pixels, read once in onCreate. onActivityResult uses it to bound decoding and
     * to decide whether to rescale an import.
     */
    int screenHeight;
    /**
     * True while the collage is unmirrored. The flip button sets rotationY to 180 when it is true
     * and to 360 when it is false, flipping this flag each time.
     */
    boolean isFlipped;
    /**
     * Only ever used as the opacity bar's starting progress. The opacity branch of
     * onProgressChanged does not store its value.
     */
    int opacityValue;
    ImageView resetBrightnessImage;
    ImageView resetContrastImage;
    ImageView resetOpacityImage;
    ImageView resetSaturationImage;
    int screenWidth;
    /**
     * Starts at 256, which onProgressChanged divides by 256 to get a saturation of 1.0, meaning
     * colours are unchanged.
     */
    int saturationValue;

    /**
     * Sets the neutral seek-bar defaults and fills the three drawable arrays. Each array is
     * exactly as long as the number of ids assigned to it, so the adapters receive no null slots.
     */
    public BackgroundActivity() {
        stickerDrawables = new Integer[91];
        bgDrawables = new Integer[30];
        overlayDrawables = new Integer[25];
        isFlipped = true;
        opacityValue = 0;
        saturationValue = 256;

        stickerDrawables[0] = R.drawable.sticker0;
        stickerDrawables[1] = R.drawable.sticker1;
        stickerDrawables[2] = R.drawable.sticker2;
        stickerDrawables[3] = R.drawable.sticker3;
        stickerDrawables[4] = R.drawable.sticker4;
        stickerDrawables[5] = R.drawable.sticker5;
        stickerDrawables[6] = R.drawable.sticker6;
        stickerDrawables[7] = R.drawable.sticker7;
        stickerDrawables[8] = R.drawable.sticker8;
        stickerDrawables[9] = R.drawable.sticker9;
        stickerDrawables[10] = R.drawable.sticker10;
        stickerDrawables[11] = R.drawable.sticker11;
        stickerDrawables[12] = R.drawable.sticker12;
        stickerDrawables[13] = R.drawable.sticker13;
        stickerDrawables[14] = R.drawable.sticker14;
        stickerDrawables[15] = R.drawable.sticker15;
        stickerDrawables[16] = R.drawable.sticker16;
        stickerDrawables[17] = R.drawable.sticker17;
        stickerDrawables[18] = R.drawable.sticker18;
        stickerDrawables[19] = R.drawable.sticker19;
        stickerDrawables[20] = R.drawable.sticker20;
        stickerDrawables[21] = R.drawable.sticker21;
        stickerDrawables[22] = R.drawable.sticker22;
        stickerDrawables[23] = R.drawable.sticker23;
        stickerDrawables[24] = R.drawable.sticker24;
        stickerDrawables[25] = R.drawable.sticker25;
        stickerDrawables[26] = R.drawable.sticker26;
        stickerDrawables[27] = R.drawable.sticker27;
        stickerDrawables[28] = R.drawable.sticker28;
        stickerDrawables[29] = R.drawable.sticker29;
        stickerDrawables[30] = R.drawable.sticker30;
        stickerDrawables[31] = R.drawable.sticker31;
        stickerDrawables[32] = R.drawable.sticker32;
        stickerDrawables[33] = R.drawable.sticker33;
        stickerDrawables[34] = R.drawable.sticker34;
        stickerDrawables[35] = R.drawable.sticker35;
        stickerDrawables[36] = R.drawable.sticker36;
        stickerDrawables[37] = R.drawable.sticker37;
        stickerDrawables[38] = R.drawable.sticker38;
        stickerDrawables[39] = R.drawable.sticker39;
        stickerDrawables[40] = R.drawable.sticker40;
        stickerDrawables[41] = R.drawable.sticker41;
        stickerDrawables[42] = R.drawable.sticker42;
        stickerDrawables[43] = R.drawable.sticker43;
        stickerDrawables[44] = R.drawable.sticker44;
        stickerDrawables[45] = R.drawable.sticker45;
        stickerDrawables[46] = R.drawable.sticker46;
        stickerDrawables[47] = R.drawable.sticker47;
        stickerDrawables[48] = R.drawable.sticker48;
        stickerDrawables[49] = R.drawable.sticker49;
        stickerDrawables[50] = R.drawable.sticker50;
        stickerDrawables[51] = R.drawable.sticker51;
        stickerDrawables[52] = R.drawable.sticker52;
        stickerDrawables[53] = R.drawable.sticker53;
        stickerDrawables[54] = R.drawable.sticker54;
        stickerDrawables[55] = R.drawable.sticker55;
        stickerDrawables[56] = R.drawable.sticker56;
        stickerDrawables[57] = R.drawable.sticker57;
        stickerDrawables[58] = R.drawable.sticker58;
        stickerDrawables[59] = R.drawable.sticker59;
        stickerDrawables[60] = R.drawable.sticker60;
        stickerDrawables[61] = R.drawable.sticker61;
        stickerDrawables[62] = R.drawable.sticker62;
        stickerDrawables[63] = R.drawable.sticker63;
        stickerDrawables[64] = R.drawable.sticker64;
        stickerDrawables[65] = R.drawable.sticker65;
        stickerDrawables[66] = R.drawable.sticker66;
        stickerDrawables[67] = R.drawable.sticker67;
        stickerDrawables[68] = R.drawable.sticker68;
        stickerDrawables[69] = R.drawable.sticker69;
        stickerDrawables[70] = R.drawable.sticker70;
        stickerDrawables[71] = R.drawable.sticker71;
        stickerDrawables[72] = R.drawable.sticker72;
        stickerDrawables[73] = R.drawable.sticker73;
        stickerDrawables[74] = R.drawable.sticker74;
        stickerDrawables[75] = R.drawable.sticker75;
        stickerDrawables[76] = R.drawable.sticker76;
        stickerDrawables[77] = R.drawable.sticker77;
        stickerDrawables[78] = R.drawable.sticker78;
        stickerDrawables[79] = R.drawable.sticker79;
        stickerDrawables[80] = R.drawable.sticker80;
        stickerDrawables[81] = R.drawable.sticker81;
        stickerDrawables[82] = R.drawable.sticker82;
        stickerDrawables[83] = R.drawable.sticker83;
        stickerDrawables[84] = R.drawable.sticker84;
        stickerDrawables[85] = R.drawable.sticker85;
        stickerDrawables[86] = R.drawable.sticker86;
        stickerDrawables[87] = R.drawable.sticker87;
        stickerDrawables[88] = R.drawable.sticker88;
        stickerDrawables[89] = R.drawable.sticker89;
        stickerDrawables[90] = R.drawable.sticker90;
        // Thirty background ids. Slot 1 holds the pattern drawable, and from slot 26 onward the
        // slots hold bg27 through bg30.
        bgDrawables[0] = R.drawable.bg0;
        bgDrawables[1] = R.drawable.pattern;
        bgDrawables[2] = R.drawable.bg2;
        bgDrawables[3] = R.drawable.bg3;
        bgDrawables[4] = R.drawable.bg4;
        bgDrawables[5] = R.drawable.bg5;
        bgDrawables[6] = R.drawable.bg6;
        bgDrawables[7] = R.drawable.bg7;
        bgDrawables[8] = R.drawable.bg8;
        bgDrawables[9] = R.drawable.bg9;
        bgDrawables[10] = R.drawable.bg10;
        bgDrawables[11] = R.drawable.bg11;
        bgDrawables[12] = R.drawable.bg12;
        bgDrawables[13] = R.drawable.bg13;
        bgDrawables[14] = R.drawable.bg14;
        bgDrawables[15] = R.drawable.bg15;
        bgDrawables[16] = R.drawable.bg16;
        bgDrawables[17] = R.drawable.bg17;
        bgDrawables[18] = R.drawable.bg18;
        bgDrawables[19] = R.drawable.bg19;
        bgDrawables[20] = R.drawable.bg20;
        bgDrawables[21] = R.drawable.bg21;
        bgDrawables[22] = R.drawable.bg22;
        bgDrawables[23] = R.drawable.bg23;
        bgDrawables[24] = R.drawable.bg24;
        bgDrawables[25] = R.drawable.bg25;
        bgDrawables[26] = R.drawable.bg27;
        bgDrawables[27] = R.drawable.bg28;
        bgDrawables[28] = R.drawable.bg29;
        bgDrawables[29] = R.drawable.bg30;
        // Twenty-five overlay ids. Slot 0 is ol0 and the rest are o1 through o24.
        overlayDrawables[0] = R.drawable.ol0;
        overlayDrawables[1] = R.drawable.o1;
        overlayDrawables[2] = R.drawable.o2;
        overlayDrawables[3] = R.drawable.o3;
        overlayDrawables[4] = R.drawable.o4;
        overlayDrawables[5] = R.drawable.o5;
        overlayDrawables[6] = R.drawable.o6;
        overlayDrawables[7] = R.drawable.o7;
        overlayDrawables[8] = R.drawable.o8;
        overlayDrawables[9] = R.drawable.o9;
        overlayDrawables[10] = R.drawable.o10;
        overlayDrawables[11] = R.drawable.o11;
        overlayDrawables[12] = R.drawable.o12;
        overlayDrawables[13] = R.drawable.o13;
        overlayDrawables[14] = R.drawable.o14;
        overlayDrawables[15] = R.drawable.o15;
        overlayDrawables[16] = R.drawable.o16;
        overlayDrawables[17] = R.drawable.o17;
        overlayDrawables[18] = R.drawable.o18;
        overlayDrawables[19] = R.drawable.o19;
        overlayDrawables[20] = R.drawable.o20;
        overlayDrawables[21] = R.drawable.o21;
        overlayDrawables[22] = R.drawable.o22;
        overlayDrawables[23] = R.drawable.o23;
        overlayDrawables[24] = R.drawable.o24;
    }

    /**
     * Builds the whole screen. Views must be found before their listeners are set, and the
     * seek-bar listeners are attached before the starting progress values are applied.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);

        // The banner is kept in a field so showExitDialog can reuse the same AdView, and the
        // lifecycle methods can pause, resume and destroy it.
        if (this.bannerAd == null) {
            this.bannerAd = AdManager.createBanner(this, getString(R.string.banner_med_exit_general), new BannerCallback(this));
        }

        // An interstitial is only made when ads are allowed, a config exists and is enabled, and
        // its interstitial network is exactly "admob". A failure during set-up is printed and not
        // rethrown.
        if (AppSettings.canShowAds(this)) {
            if (AppSettings.adConfig != null
                    && AppSettings.adConfig.enabled) {
                if (AppSettings.adConfig.interstitial.network.equals("admob")) {
                    try {
                        this.interstitialAd = new InterstitialAdHolder(this);
                        this.interstitialAd.setAdUnitId(AppSettings.adConfig.interstitial.unitId);
                        this.interstitialAd.loadAd(new AdRequestBuilder().build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        this.backImage = (ImageView) findViewById(R.id.imageBack);
        this.backImage.setOnClickListener(this);
        // The pixel size is stored for onActivityResult, where it bounds decoding and fitting of
        // imported images.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        this.opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekbar);
        this.opacitySeekBar.setOnSeekBarChangeListener(this);
        this.brightnessSeekBar = (SeekBar) findViewById(R.id.brightnessSeekbar);
        this.brightnessSeekBar.setOnSeekBarChangeListener(this);
        this.contrastSeekBar = (SeekBar) findViewById(R.id.contrastSeekbar);
        this.contrastSeekBar.setOnSeekBarChangeListener(this);
        this.saturationSeekBar = (SeekBar) findViewById(R.id.saturationSeekbar);
        this.saturationSeekBar.setOnSeekBarChangeListener(this);
        // Applies the neutral defaults to the bars. A call that changes a bar's value goes through
        // onProgressChanged, because the listeners are already attached.
        this.opacitySeekBar.setProgress(this.opacityValue);
        this.brightnessSeekBar.setProgress(this.brightnessValue);
        this.contrastSeekBar.setProgress(this.contrastValue);
        this.saturationSeekBar.setProgress(this.saturationValue);
        this.resetOpacityImage = (ImageView) findViewById(R.id.imageResetOpacity);
        this.resetBrightnessImage = (ImageView) findViewById(R.id.imageResetBrightness);
        this.resetContrastImage = (ImageView) findViewById(R.id.imageResetContrast);
        this.resetSaturationImage = (ImageView) findViewById(R.id.imageResetSaturation);
        this.resetOpacityImage.setOnClickListener(this);
        this.resetBrightnessImage.setOnClickListener(this);
        this.resetContrastImage.setOnClickListener(this);
        this.resetSaturationImage.setOnClickListener(this);
        this.saveLayout = (RelativeLayout) findViewById(R.id.relSave);
        this.captureLayout = (RelativeLayout) findViewById(R.id.captureLayout);
        this.collageView = (CollageView) findViewById(R.id.collageView);
        this.saveImage = (ImageView) findViewById(R.id.imageSave);
        this.saveImage.setOnClickListener(this);
        this.frameImage = (ImageView) findViewById(R.id.frameImage);
        this.logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        this.overlayImage = (ImageView) findViewById(R.id.imageOverlay);
        this.stickerPanel = (LinearLayout) findViewById(R.id.linearStickers);
        this.bgPanel = (LinearLayout) findViewById(R.id.linearBG);
        this.overlayPanel = (LinearLayout) findViewById(R.id.linearOverlay);
        this.blendPanel = (LinearLayout) findViewById(R.id.linearBlend);
        this.blendButton = (Button) findViewById(R.id.buttonBlend);
        this.bgButton = (Button) findViewById(R.id.buttonBG);
        this.overlayButton = (Button) findViewById(R.id.buttonOverlay);
        this.stickerButton = (Button) findViewById(R.id.buttonSticker);
        this.textButton = (Button) findViewById(R.id.buttonText);
        this.flipButton = (Button) findViewById(R.id.buttonFlip);
        this.backgroundFrame = (FrameLayout) findViewById(R.id.fr_background);
        this.captureLayout.setOnClickListener(this);
        this.blendButton.setOnClickListener(this);
        this.bgButton.setOnClickListener(this);
        this.overlayButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.textButton.setOnClickListener(this);
        this.flipButton.setOnClickListener(this);
        // Both the intent and the static cutout must be present. Only then is the cutout shown,
        // given its own touch listener, and the blend panel closed and deselected.
        if (!(getIntent() == null || EraseImageActivity.erasedBitmap == null)) {
            this.collageView.setImageBitmap(EraseImageActivity.erasedBitmap);
            this.collageView.setOnTouchListener(new IgnoreTouchListener());
            this.blendButton.setSelected(false);
            this.blendPanel.setVisibility(View.GONE);
        }
        this.stickerRecycler = (RecyclerView) findViewById(R.id.recyclerSticker);
        // Each picker gets a layout manager, an adapter over its drawable array and a
        // RecyclerItemClickListener that wraps a listener holding this activity.
        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this);
        // All three pickers scroll sideways.
        stickerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.stickerRecycler.setLayoutManager(stickerLayoutManager);
        this.stickerRecycler.setAdapter(new StickerAdapter(this, this.stickerDrawables));
        this.stickerRecycler.setItemAnimator(new DefaultItemAnimator());
        this.stickerRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.stickerRecycler, new StickerClickListener(this)));
        this.bgRecycler = (RecyclerView) findViewById(R.id.recyclerBG);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout when items change.
        this.bgRecycler.setHasFixedSize(true);
        LinearLayoutManager bgLayoutManager = new LinearLayoutManager(this);
        bgLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.bgRecycler.setLayoutManager(bgLayoutManager);
        this.bgRecycler.setAdapter(new BackgroundAdapter(this, this.bgDrawables));
        this.bgRecycler.setItemAnimator(new DefaultItemAnimator());
        this.bgRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.bgRecycler, new BackgroundClickListener(this)));
        this.overlayRecycler = (RecyclerView) findViewById(R.id.recyclerOverlay);
        LinearLayoutManager overlayLayoutManager = new LinearLayoutManager(this);
        overlayLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.overlayRecycler.setLayoutManager(overlayLayoutManager);
        this.overlayRecycler.setAdapter(new OverlayAdapter(this, this.overlayDrawables));
        this.overlayRecycler.setItemAnimator(new DefaultItemAnimator());
        this.overlayRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.overlayRecycler, new OverlayClickListener(this)));
        // Must exist before any sticker is added, since addStickerBitmap appends to it.
        this.stickerViews = new ArrayList<>();

        // The helper's listener is set right after construction and also receives this activity.
        toolHelper = new ToolHelper(this);
        toolHelper.listener = new ToolHelperListener(this);

    }

    /**
     * The banner is destroyed before the superclass tears the activity down.
     */
    @Override
    public void onDestroy() {
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Back first closes any open panel and consumes the press. The exit dialog only appears once
     * all four panels are already closed.
     */
    @Override
    public void onBackPressed() {
        // One visible panel is enough to close all four and clear the selected state of their four
        // buttons.
        if (this.bgPanel.getVisibility() == View.VISIBLE || this.overlayPanel.getVisibility() == View.VISIBLE || this.stickerPanel.getVisibility() == View.VISIBLE || this.blendPanel.getVisibility() == View.VISIBLE) {
            this.bgPanel.setVisibility(View.GONE);
            this.overlayPanel.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
            this.blendPanel.setVisibility(View.GONE);
            this.blendButton.setSelected(false);
            this.stickerButton.setSelected(false);
            this.bgButton.setSelected(false);
            this.overlayButton.setSelected(false);
            return;
        }
        showExitDialog();
    }

    /**
     * The panel buttons act as toggles. Pressing one whose panel is hidden opens that panel,
     * closes the other three and selects only that button. Pressing it again hides the panel and
     * deselects the button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonBG:
                // Editing ends before a panel changes, so the sticker's edit state does not stay
                // shown while another tool is in use.
                if (this.currentSticker != null) {
                    this.currentSticker.setInEdit(false);
                }
                // Taking the visibility check first makes this branch open the panel and return.
                // The lines after it only run when the panel was already open.
                if (this.bgPanel.getVisibility() != View.VISIBLE) {
                    this.stickerPanel.setVisibility(View.GONE);
                    this.bgPanel.setVisibility(View.VISIBLE);
                    this.overlayPanel.setVisibility(View.GONE);
                    this.blendPanel.setVisibility(View.GONE);
                    this.blendButton.setSelected(false);
                    this.stickerButton.setSelected(false);
                    this.bgButton.setSelected(true);
                    this.overlayButton.setSelected(false);
                    return;
                }
                this.bgPanel.setVisibility(View.GONE);
                this.bgButton.setSelected(false);
                return;
            case R.id.buttonBlend:
                if (this.currentSticker != null) {
                    this.currentSticker.setInEdit(false);
                }
                if (this.blendPanel.getVisibility() != View.VISIBLE) {
                    this.stickerPanel.setVisibility(View.GONE);
                    this.bgPanel.setVisibility(View.GONE);
                    this.overlayPanel.setVisibility(View.GONE);
                    this.blendPanel.setVisibility(View.VISIBLE);
                    this.blendButton.setSelected(true);
                    this.stickerButton.setSelected(false);
                    this.bgButton.setSelected(false);
                    this.overlayButton.setSelected(false);
                    return;
                }
                this.blendPanel.setVisibility(View.GONE);
                this.blendButton.setSelected(false);
                return;
            // Flip closes every panel, then mirrors the collage around its vertical axis. For
            // example, the first press finds isFlipped true, sets rotationY to 180 and clears the
            // flag, and the second press sets 360 and sets the flag again.
            case R.id.buttonFlip:
                if (this.currentSticker != null) {
                    this.currentSticker.setInEdit(false);
                }
                this.stickerPanel.setVisibility(View.GONE);
                this.bgPanel.setVisibility(View.GONE);
                this.overlayPanel.setVisibility(View.GONE);
                this.blendPanel.setVisibility(View.GONE);
                this.blendButton.setSelected(false);
                this.stickerButton.setSelected(false);
                this.bgButton.setSelected(false);
                this.overlayButton.setSelected(false);
                if (this.collageView != null) {
                    if (!this.isFlipped) {
                        this.collageView.setRotationY(360.0f);
                        this.isFlipped = true;
                        return;
                    }
                    this.collageView.setRotationY(180.0f);
                    this.isFlipped = false;
                    return;
                } else { return;  }
            case R.id.buttonOverlay:
                if (this.currentSticker != null) {
                    this.currentSticker.setInEdit(false);
                }
                if (this.overlayPanel.getVisibility() != View.VISIBLE) {
                    this.stickerPanel.setVisibility(View.GONE);
                    this.bgPanel.setVisibility(View.GONE);
                    this.overlayPanel.setVisibility(View.VISIBLE);
                    this.blendPanel.setVisibility(View.GONE);
                    this.blendButton.setSelected(false);
                    this.stickerButton.setSelected(false);
                    this.bgButton.setSelected(false);
                    this.overlayButton.setSelected(true);
                    return;
                }
                this.overlayPanel.setVisibility(View.GONE);
                this.overlayButton.setSelected(false);
                return;
            case R.id.buttonSticker:
                if (this.currentSticker != null) {
                    this.currentSticker.setInEdit(false);
                }
                if (this.stickerPanel.getVisibility() != View.VISIBLE) {
                    this.stickerPanel.setVisibility(View.VISIBLE);
                    this.bgPanel.setVisibility(View.GONE);
                    this.overlayPanel.setVisibility(View.GONE);
                    this.blendPanel.setVisibility(View.GONE);
                    this.blendButton.setSelected(false);
                    this.stickerButton.setSelected(true);
                    this.bgButton.setSelected(false);
                    this.overlayButton.setSelected(false);
                    return;
                }
                this.stickerPanel.setVisibility(View.GONE);
                this.stickerButton.setSelected(false);
                return;
            // Text closes all panels like flip, then opens a BackgroundTextDialog that is given
            // this activity as two arguments and a zero byte.
            case R.id.buttonText:
                if (this.currentSticker != null) {
                    this.currentSticker.setInEdit(false);
                }
                this.stickerPanel.setVisibility(View.GONE);
                this.bgPanel.setVisibility(View.GONE);
                this.overlayPanel.setVisibility(View.GONE);
                this.blendPanel.setVisibility(View.GONE);
                this.blendButton.setSelected(false);
                this.stickerButton.setSelected(false);
                this.bgButton.setSelected(false);
                this.overlayButton.setSelected(false);
                (new BackgroundTextDialog(this, this, (byte) 0)).show();
                return;
            // Tapping empty capture space only ends sticker editing and does nothing else.
            case R.id.captureLayout:
                if (this.currentSticker != null) {
                    this.currentSticker.setInEdit(false);
                    return;
                }
                return;
            case R.id.imageBack:
                showExitDialog();
                return;
            // The reset icons set each bar back to its constructor default, 127, 63, 0 and 256. A
            // bar that actually moves runs onProgressChanged, which reapplies the effect.
            case R.id.imageResetBrightness:
                this.brightnessSeekBar.setProgress(127);
                return;
            case R.id.imageResetContrast:
                this.contrastSeekBar.setProgress(63);
                return;
            case R.id.imageResetOpacity:
                this.opacitySeekBar.setProgress(0);
                return;
            case R.id.imageResetSaturation:
                this.saturationSeekBar.setProgress(256);
                return;
            // Ends sticker editing before the capture, then blocks the screen with a
            // non-cancelable progress dialog and runs SaveRunnable on a new thread, leaving the UI
            // thread free.
            case R.id.imageSave:
                if (this.currentSticker != null) {
                    this.currentSticker.setInEdit(false);
                }
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setMessage(getResources().getString(R.string.save_image));
                this.progressDialog.setIndeterminate(false);
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                new Thread(new SaveRunnable(this)).start();
                return;
            default: return;
        }
    }

    /**
     * Static entry point that lets code outside an instance method run the private saveImageFile
     * of the given activity.
     */
    public static File getSavedImageFile(BackgroundActivity backgroundActivity) {
        return backgroundActivity.saveImageFile();
    }

    /**
     * Captures the composed screen and writes it as a PNG named after the current time in
     * milliseconds, for example Image1700000000000.png, inside AppSettings.getSaveDirectory.
     */
    private File saveImageFile() {
        Calendar calendar = Calendar.getInstance();
        // The capture is kept in the shared MyApplication.capturedBitmap as well as used here. A
        // zero width or height makes Bitmap.createBitmap throw, and that is not caught in this
        // method.
        MyApplication.capturedBitmap = Bitmap.createBitmap(this.captureLayout.getWidth(), this.captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
        this.captureLayout.draw(new Canvas(MyApplication.capturedBitmap));
        // The logo is drawn into a separate bitmap of its own size, so BlendHelper can combine it
        // with the full capture.
        Bitmap logoBitmap = Bitmap.createBitmap(this.logoLayout.getWidth(), this.logoLayout.getHeight(), Bitmap.Config.ARGB_8888);
        this.logoLayout.draw(new Canvas(logoBitmap));
        Bitmap mergedImage = BlendHelper.mergeBitmaps(MyApplication.capturedBitmap, logoBitmap);

        long timeInMillis = calendar.getTimeInMillis();
        // Two saves in the same millisecond get the same name, and the second write replaces the
        // first file.
        File file = new File(AppSettings.getSaveDirectory(this), "Image" + timeInMillis + ".png");
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. try-with-resources
            // closes the stream even when compress or flush fails.
            mergedImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            // Scanning the written path lets the media store list the new image. MediaScanListener
            // receives the completion callback.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScanListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The File is returned even when writing failed and the exception was only printed, so its
        // existence is not guaranteed.
        return file;
    }

    /**
     * Only request code 6 with RESULT_OK is handled. A null result, a failed decode, any exception
     * or an OutOfMemoryError ends in the import_error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent throws inside the try and ends in the import-error toast.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            try {
                // The longer screen side is passed as the size bound, for example 1920 on a
                // 1080x1920 screen.
                int maxSize = screenWidth > screenHeight ? screenWidth : screenHeight;
                this.importedBitmap = BitmapUtils.decodeScaledBitmap(data.getData(), this, maxSize);
                if (this.importedBitmap != null) {
                    // Fit the image to the screen when it is larger in either dimension or smaller in both
                    if (this.importedBitmap.getWidth() > this.screenWidth
                            || this.importedBitmap.getHeight() > this.screenHeight
                            || this.importedBitmap.getWidth() < this.screenWidth
                            && this.importedBitmap.getHeight() < this.screenHeight) {
                        this.importedBitmap = BitmapUtils.scaleBitmap(this.importedBitmap, this.screenWidth, this.screenHeight);
                    }
                    // Scaling is skipped when one side matches the screen and neither is larger.
                    // For example, on 1080x1920 a 1080x1000 image is kept as is, while an 800x600
                    // image, smaller in both sides, is scaled.
                    this.frameImage.setImageBitmap(this.importedBitmap);
                    // saveLayout takes the bitmap's exact size, is centred in its parent and has a
                    // transparent background, so the import shows through it.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.importedBitmap.getWidth(), this.importedBitmap.getHeight());
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    this.saveLayout.setLayoutParams(layoutParams);
                    this.saveLayout.setBackgroundColor(Color.TRANSPARENT);
                    return;
                }
                // A null decode result is turned into an exception so that it reaches the same
                // toast path as a decode failure.
                throw new Exception();
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each move rebuilds from the untouched erasedBitmap rather than from the last edited result,
     * so repeated moves do not compound. Any failure during the rebuild is printed and the collage
     * keeps its previous image.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.brightnessSeekbar:
                this.brightnessValue = progress;
                try {
                    // Brightness and contrast share adjustBrightnessContrast and always pass both
                    // current values, so moving either bar keeps the other's setting in the
                    // result.
                    AppSettings.editedBitmap = adjustBrightnessContrast(EraseImageActivity.erasedBitmap, this.contrastValue, this.brightnessValue);
                    this.collageView.setImageBitmap(AppSettings.editedBitmap);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.contrastSeekbar:
                this.contrastValue = progress;
                try {
                    AppSettings.editedBitmap = adjustBrightnessContrast(EraseImageActivity.erasedBitmap, this.contrastValue, this.brightnessValue);
                    this.collageView.setImageBitmap(AppSettings.editedBitmap);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.opacitySeekbar:
                // The opacity bar is inverted: more progress means a more transparent image
                int alpha = this.opacitySeekBar.getMax() - progress;
                // For example, if the bar's maximum is 255, progress 55 gives an alpha of 200.
                // Unlike the other branches, opacity changes the view's alpha and does not touch
                // any bitmap.
                if (this.collageView != null) {
                    this.collageView.setImageAlpha(alpha);
                    return;
                }
                return;
            case R.id.saturationSeekbar:
                // Saturation draws erasedBitmap through a saturation ColorMatrix into a new
                // ARGB_8888 bitmap of the same size.
                this.saturationValue = progress;
                Bitmap bitmap = null;
                try {
                    // A null erasedBitmap throws here and leaves bitmap null, so the branch
                    // returns without drawing.
                    bitmap = Bitmap.createBitmap(EraseImageActivity.erasedBitmap.getWidth(),
                            EraseImageActivity.erasedBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                } catch (Exception e) {
                    // If making the new bitmap fails while the source exists, the filter is drawn
                    // into erasedBitmap itself.
                    if (EraseImageActivity.erasedBitmap != null)
                        bitmap = EraseImageActivity.erasedBitmap;
                }
                // Progress is divided by 256, so 256 keeps the colours, 128 halves the saturation
                // and 0 turns the image grey.
                float saturation = seekBar.getProgress() / 256.0f;
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(saturation);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                // On success the filtered bitmap is both stored in AppSettings.editedBitmap and
                // shown in the collage.
                if (bitmap != null) {
                    try {
                        new Canvas(bitmap).drawBitmap(EraseImageActivity.erasedBitmap, 0.0f, 0.0f, paint);
                        AppSettings.editedBitmap = bitmap;
                        this.collageView.setImageBitmap(AppSettings.editedBitmap);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
             default:
        }
    }

    /**
     * This interface callback and onStartTrackingTouch are left empty, because onProgressChanged
     * already applies every change while the thumb moves.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    // Scales the color channels by the contrast value and shifts them by the brightness value
    private static Bitmap adjustBrightnessContrast(Bitmap bitmap, float contrast, float brightness) {
        // Brightness progress is centred on 127: offset is added to each channel, so 127 adds 0, 0
        // gives -127 and 255 gives +128.
        float offset = brightness - 127.0f;
        // The channel multiplier is (contrast + 64) / 128. For example, 0 gives 0.5, 64 gives 1.0
        // and 192 gives 2.0, so a pixel channel of 100 with brightness 127 becomes 50, 100 or 200,
        // with 200 still within 255.
        float scale = (float) ((contrast + 64.0f) / 128.0d);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Row-major 4x5 matrix. R, G and B each become scale * channel + offset, with results
        // clamped to 0..255. The alpha row is identity, so erased transparent areas stay transparent.
        colorMatrix.set(new float[]{scale, 0.0f, 0.0f, 0.0f, offset, 0.0f, scale, 0.0f, 0.0f, offset, 0.0f, 0.0f, scale, 0.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        // The result is a new bitmap with the source's size and config, and the source is left
        // unchanged. A null source throws here, and the caller catches it.
        Bitmap adjusted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(adjusted);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return adjusted;
    }

    /**
     * Adds a new sticker on top of the capture area and makes it the only item in edit mode.
     */
    public final void addStickerBitmap(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
        // MATCH_PARENT lets the sticker view cover the whole capture area, and being a child of
        // captureLayout puts it in the saved image.
        this.captureLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(stickerView);
        // The previous sticker and the text view both leave edit mode before the new sticker takes
        // over currentSticker, so only one item shows edit handles.
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
        if (this.textView != null) {
            this.textView.setInEdit(false);
        }
        this.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Shows a title-less, cancelable confirm dialog and moves the shared banner into its ad
     * container.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(this);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog_eraser);
        dialog.setCancelable(true);

        // The dialog is shown before its ad container is filled, and the cancel and exit rows are
        // then given listeners that hold this activity and the dialog.
        dialog.show();

        // Reusing the single bannerAd avoids creating a new ad each time the dialog opens.
        attachAdView((RelativeLayout) dialog.findViewById(R.id.ll_ads_container_exit), bannerAd);

        ((LinearLayoutCompat) dialog.findViewById(R.id.dialog_cancel)).setOnClickListener(new ExitCancelListener(this, dialog));
        ((LinearLayoutCompat) dialog.findViewById(R.id.dialog_exit)).setOnClickListener(new ExitConfirmListener(this, dialog));
    }

    /**
     * A view can have only one parent, so the banner is detached from its old container before
     * being added here. Any exception is swallowed, and the container then keeps whatever state it
     * had reached.
     */
    private static void attachAdView(ViewGroup viewGroup, AdView adView) {
        try {
            if (adView != null) {
                // If the banner is already in this container, nothing changes. Otherwise its old
                // parent has all of its children removed, not just the banner.
                if (adView.getParent() != null) {
                    if (adView.getParent() == viewGroup) {
                        return;
                    }
                    ((ViewGroup) adView.getParent()).removeAllViews();

                }
                // The target container is emptied, shown and given the banner. A null banner hides
                // the container instead.
                viewGroup.setVisibility(View.VISIBLE);
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            } else {
                viewGroup.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

    }


    /**
     * The banner resumes after the superclass has resumed, mirroring onPause, which pauses it
     * before the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }

    /**
     * Pausing the banner stops its work while the activity is not in the foreground.
     */
    @Override
    public void onPause() {
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }
        super.onPause();
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener. Nothing needs to happen when a drag starts.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

}
