/*
 * Sets the activity's overlay image from a selected position.
 */
package unnamed;

import com.lanmero.imagecut.background.eraser.BlendImageActivity;
import com.qb.ad.sdk.R;

//listener for blendimage style selection
public final class BlendImageSelectListener implements ImageSelectListener{
    final BlendImageActivity activity;

    public BlendImageSelectListener(final BlendImageActivity a){
        activity = a;
    }

    @Override
    public void onImageSelected(int position) {

        // Position 0 loads the o0 drawable directly; any exception is printed and the overlay
        // keeps its old image.
        if(position==0){
            try {
                activity.overlayImage.setImageResource(R.drawable.o0);
            }catch (Exception e){e.printStackTrace();}

        }else{
            // Other positions index overlayResources, so position must be below its length.
            activity.overlayImage.setImageResource(activity.overlayResources[position]);
        }

    }
}
