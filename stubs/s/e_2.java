// Stand-in for the merged AndroidX activity-result contract s.e_2 as this app calls it; kind 0 is TakePicture (input Uri, output Boolean).
package s;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

public final class e_2 extends ActivityResultContract<Object, Object> {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 0) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, (Uri) input);
        }
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 0) {
            return resultCode == Activity.RESULT_OK;
        }
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
