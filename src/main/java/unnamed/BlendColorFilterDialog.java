/*
 * Runs a dialog that previews a bitmap inside a layout and lets the user tint it from a strip of
 * preset colors or a full color dialog, or remove the tint with the remove button.
 * applyColorFilter is the shared tint step: it restores the untouched source bitmap, applies the
 * color and then swaps in a snapshot of the layout. On OK the layout is drawn into a new bitmap
 * and passed to the activity's addStickerBitmap before the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmero.imagecut.background.eraser.BlendImageActivity;
import com.qb.ad.sdk.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import uz.shift.colorpicker.LineColorPicker;

public final class BlendColorFilterDialog extends Dialog
        implements android.view.View.OnClickListener{

    BlendImageActivity owner;
    final BlendImageActivity activity;
    ImageView mainImage,    removeButton,
            textColorButton;
    RelativeLayout imageLayout;
    TextView okButton, cancelButton;

    LineColorPicker colorPicker;
    /**
     * The untinted image; each tint starts again from it.
     */
    Bitmap sourceBitmap;

    DiscreteSeekBar brightnessBar;




    /**
     * The byte argument is ignored and the call goes on to the private constructor.
     */
    public BlendColorFilterDialog(final BlendImageActivity c, final BlendImageActivity p, Bitmap bitmap, byte marker) {
        this(c, p, bitmap);
    }

    private BlendColorFilterDialog(final BlendImageActivity c, final BlendImageActivity p, Bitmap bitmap) {
        // p is the dialog's context, while activity receives the finished bitmap; both are typed
        // as the same activity class.
        super(p);
        this.activity = c;
        owner = p;
        sourceBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popupdialog);

        mainImage = (ImageView) findViewById(R.id.mainimage);
        removeButton = (ImageView) findViewById(R.id.imgremove);
        textColorButton = (ImageView) findViewById(R.id.imgtextcolor);
        imageLayout = (RelativeLayout) findViewById(R.id.imglayout);
        okButton = (TextView) findViewById(R.id.llokbutton);
        cancelButton = (TextView) findViewById(R.id.llcancelbutton);
        colorPicker = (LineColorPicker) findViewById(R.id.picker);
        brightnessBar = (DiscreteSeekBar) findViewById(R.id.seekbarbrightness);


        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);


        // The source is shown before any tint, so the first preview is the plain image.
        mainImage.setImageBitmap(sourceBitmap);

        brightnessBar.setOnProgressChangeListener(new BlendFilterSeekBarListener(this));

        // Eleven preset colors fill the picker strip.
        colorPicker.setColors(new int[] {
                Color.parseColor("#284A4A"),
                Color.parseColor("#4C2B2B"),
                Color.parseColor("#4C2B40"),
                Color.parseColor("#422B49"),
                Color.parseColor("#2C2B49"),
                Color.parseColor("#000000"),
                Color.parseColor("#2A3B49"),
                Color.parseColor("#29454A"),
                Color.parseColor("#284A43"),
                Color.parseColor("#4B3C2C"),
                Color.parseColor("#4B332C") });
        colorPicker.setSelectedColor(0);
        colorPicker.setOnColorChangedListener(new BlendFilterColorChangedListener(this));



    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.llokbutton) {

            // The snapshot includes everything drawn in imageLayout at its current size, with an
            // alpha channel.
            Bitmap finalBitmap = Bitmap.createBitmap(imageLayout.getWidth(), imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
            imageLayout.draw(new Canvas(finalBitmap));


            activity.addStickerBitmap(finalBitmap);

            dismiss();


        }
        else if(v.getId() == R.id.llcancelbutton){
            dismiss();
        }
        else if(v.getId() == R.id.imgremove){
            // A color of 0 is fully transparent; with the source-atop mode that
            // ImageView.setColorFilter(int) uses, it leaves the pixels unchanged.
            applyColorFilter(0);
        }
        else if(v.getId() == R.id.imgtextcolor){
            ColorDialogBuilder.with(owner)
                    .setTitle("Choose color")
                    .setInitialColor(Color.WHITE)
                    .setPickerStyle(DialogConstants.PICKER_STYLE)
                    .setDensity(12)
                    .setOnColorSelectedListener(new BlendFilterColorSelectedListener(this))
                    .setPositiveButton("ok", new BlendFilterColorOkListener(this))
                    .setNegativeButton("cancel", new BlendFilterColorCancelListener(this))
                    .build()
                    .show();
        }
    }

    public void applyColorFilter(int color){
        // Clearing first and resetting to sourceBitmap means a new tint is applied to the original
        // pixels, not to the previous snapshot, so tints do not stack.
        mainImage.setImageBitmap(null);
        mainImage.setImageBitmap(sourceBitmap);
        mainImage.setColorFilter(color);
        // Drawing the layout bakes the filter into a bitmap, which then becomes the displayed
        // image.
        Bitmap finalBitmap = Bitmap.createBitmap(imageLayout.getWidth(), imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
        imageLayout.draw(new Canvas(finalBitmap));
        mainImage.setImageBitmap(finalBitmap);
    }

}
