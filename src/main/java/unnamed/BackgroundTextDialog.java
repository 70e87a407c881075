/*
 * Runs a dialog for composing a text sticker: the user types into an EditText and picks a font
 * from a horizontal list, a style, a color and a size. Pressing OK draws the whole preview layout
 * into a bitmap that is handed to the activity's addStickerBitmap. onCreate wires the layout, font
 * list, buttons and seek bar, and onClick handles every button click by switching on the view id.
 * The font adapter and the item touch listener receive the same font list, so a touched position
 * names the same font the row shows.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;
import com.qb.ad.sdk.R;

import java.util.Arrays;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class BackgroundTextDialog extends Dialog
        implements android.view.View.OnClickListener{
    Activity owner;
    final BackgroundActivity activity;
    RelativeLayout imageLayout;

    ImageView textColorButton;
    TextView cancelButton;
    ImageView boldButton;
    ImageView italicButton;
    ImageView boldItalicButton;
    ImageView normalButton;
    TextView okButton;
    /**
     * Font family used by the style buttons; while it is null the platform falls back to its
     * default family in the chosen style.
     */
    Typeface typeface;

    RecyclerView fontList;
    EditText textInput;

    DiscreteSeekBar textSizeBar;


    /**
     * The byte argument is ignored; the public constructor just forwards to the private one.
     */
    public BackgroundTextDialog(final BackgroundActivity c, final Activity p, byte marker) {
        this(c, p);
    }

    private BackgroundTextDialog(final BackgroundActivity c, final Activity p) {


        // The dialog is built on p, so p supplies the window, while c is the activity that
        // receives the result.
        super(p);
        this.activity = c;
        owner = p;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popupdialogtext);
        // Font names come from the fontcategory string array and are used as asset file names
        // under fonts/.
        List<String> fancyFonts = Arrays.asList(activity.getResources().getStringArray(R.array.fontcategory));
        // Views can only be found after setContentView, so these lookups must stay below it.
        imageLayout = (RelativeLayout) findViewById(R.id.imglayout);
        okButton = (TextView) findViewById(R.id.llokbutton);
        textInput = (EditText) findViewById(R.id.tatootext);
        textColorButton = (ImageView) findViewById(R.id.imgtextcolor);
        cancelButton = (TextView) findViewById(R.id.llcancelbutton);
        boldButton = (ImageView) findViewById(R.id.textstypebold);
        italicButton = (ImageView) findViewById(R.id.textstypeitalik);
        boldItalicButton = (ImageView) findViewById(R.id.textstypebolditalik);
        normalButton = (ImageView) findViewById(R.id.textstypenormal);
        fontList = (RecyclerView) findViewById(R.id.recyclerFont);
        fontList.setLayoutManager(new LinearLayoutManager(owner, LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(new BackgroundFontAdapter(activity,owner, fancyFonts));
        fontList.addOnItemTouchListener(new RecyclerItemClickListener(activity,fontList,
                new BackgroundFontSelectListener(this,fancyFonts)));
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
        boldButton.setOnClickListener(this);
        italicButton.setOnClickListener(this);
        boldItalicButton.setOnClickListener(this);
        normalButton.setOnClickListener(this);
        textSizeBar = (DiscreteSeekBar) findViewById(R.id.seekbarbrightness);
        // The starting size is set before the listener is attached, so setting it does not reach
        // the listener.
        textSizeBar.setProgress(25);
        textSizeBar.setOnProgressChangeListener(new BackgroundTextSeekBarListener(this));

    }

    public void onClick(View v) {

        if (v.getId() == R.id.llokbutton) {

            // Nothing is saved for empty text; the user gets a toast instead and the dialog stays
            // open.
            if(!textInput.getText().toString().equals("")){
                // The cursor is hidden first so the caret is not drawn into the sticker.
                textInput.setCursorVisible(false);
                // ARGB_8888 keeps an alpha channel; createBitmap rejects a zero width or height.
                Bitmap textBitmap = Bitmap.createBitmap(imageLayout.getWidth(), imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
                imageLayout.draw(new Canvas(textBitmap));
                activity.addStickerBitmap(textBitmap);
                dismiss();
            }else{
                Toast.makeText(owner, activity.getString(R.string.please_write_text), Toast.LENGTH_SHORT).show();
            }
        }
        else if(v.getId() == R.id.llcancelbutton){
            dismiss();
        }
        else if(v.getId() == R.id.imgtextcolor){
            // Opens on white with density 12; the selected, ok and cancel listeners each receive
            // this dialog.
            ColorDialogBuilder.with(activity)
                    .setTitle("Choose color")
                    .setInitialColor(Color.WHITE)
                    .setPickerStyle(DialogConstants.PICKER_STYLE)
                    .setDensity(12)
                    .setOnColorSelectedListener(new BackgroundTextColorSelectedListener(this))
                    .setPositiveButton("ok", new BackgroundTextColorOkListener(this))
                    .setNegativeButton("cancel", new BackgroundTextColorCancelListener(this))
                    .build()
                    .show();
        }
        else if(v.getId() == R.id.textstypebold){
            // Each style button reapplies the stored typeface with one style, replacing any
            // earlier style instead of adding to it.
            textInput.setTypeface(typeface, Typeface.BOLD);

        }
        else if(v.getId() == R.id.textstypeitalik){
            textInput.setTypeface(typeface, Typeface.ITALIC);
        }
        else if(v.getId() == R.id.textstypebolditalik){
            textInput.setTypeface(typeface, Typeface.BOLD_ITALIC);
        }
        else if(v.getId() == R.id.textstypenormal){
            textInput.setTypeface(typeface, Typeface.NORMAL);
        }
    }
}
