/*
 * Live brightness and contrast preview for the image adjustment screen. The activity's brightness
 * and contrast fields hold the current settings, and each slider writes only its own field. The
 * shared pipeline then copies originalBitmap, runs a brightness filter followed by a contrast
 * filter, and stores the result both as editedBitmap and in imageView. Touch start and stop do
 * nothing, so every progress step reprocesses the full image.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.syveza.fax.views.AdjustImageParameters;

import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;

import java.util.ArrayList;

/**
 * Mode 0 adjusts brightness and other modes adjust contrast. Each change rebuilds from
 * originalBitmap with both settings, so effects do not stack across slider moves.
 */
public final class AdjustImageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /** Selects which of the actions below runs. */
    public final int mode;
    public final AdjustImageParameters activity;

    public AdjustImageSeekBarListener(AdjustImageParameters adjustImageParameters, int i) {
        this.mode = i;
        this.activity = adjustImageParameters;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i = this.mode;
        AdjustImageParameters adjustImageParameters = this.activity;
        switch (i) {
            case 0:
                // Progress maps to an offset centred on 50: progress 50 gives 0, 80 gives 30, and
                // 20 gives -30.
                adjustImageParameters.brightness = progress - 50;
                // A mutable ARGB_8888 copy is made so the filters work on a new bitmap and
                // originalBitmap stays as the base for the next change.
                Bitmap copy = adjustImageParameters.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                ArrayList<SubFilter> arrayList = new ArrayList<>();
                arrayList.add(new BrightnessSubFilter(adjustImageParameters.brightness));
                arrayList.add(new ContrastSubFilter(adjustImageParameters.contrast));
                // Bitmap.copy can return null. In that case no filter runs, and editedBitmap and
                // the image view are both set to null.
                if (copy != null) {
                    for (SubFilter filter : arrayList) {
                        try {
                            copy = filter.process(copy);
                        } catch (OutOfMemoryError unused) {
                            System.gc();
                            try {
                                copy = filter.process(copy);
                            } catch (OutOfMemoryError unused2) {
                            }
                        }
                    }
                }
                adjustImageParameters.editedBitmap = copy;
                adjustImageParameters.imageView.setImageBitmap(copy);
                return;
            default:
                // Contrast is a multiplier centred on 1: progress 50 gives 1.0, 75 gives 1.5, 25
                // gives 0.5, and 0 gives 0.0.
                adjustImageParameters.contrast = (progress - 50) / 50.0f + 1.0f;
                Bitmap copy2 = adjustImageParameters.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                ArrayList<SubFilter> arrayList2 = new ArrayList<>();
                // Both settings are applied in the same order on either path, so moving one slider
                // keeps what the other set.
                arrayList2.add(new BrightnessSubFilter(adjustImageParameters.brightness));
                arrayList2.add(new ContrastSubFilter(adjustImageParameters.contrast));
                if (copy2 != null) {
                    for (SubFilter filter2 : arrayList2) {
                        try {
                            copy2 = filter2.process(copy2);
                        } catch (OutOfMemoryError unused3) {
                            System.gc();
                            try {
                                copy2 = filter2.process(copy2);
                            } catch (OutOfMemoryError unused4) {
                            }
                        }
                    }
                }
                adjustImageParameters.editedBitmap = copy2;
                adjustImageParameters.imageView.setImageBitmap(copy2);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
