/*
 * Base AsyncTask that reports its outcome through a ResultHolder. The constructor puts its
 * CropResult into holder.result. A subclass's background work must return a Boolean. A false
 * result fills in a localized unknown-error message and keeps the code, and either way the holder
 * is then notified.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.syveza.fax.R;

import app.callback.TaskCallback;
import app.cropper.CropResult;
import app.result.ResultHolder;

public abstract class ErrorAwareTask extends AsyncTask {

   public final Context context;
   public final TaskCallback callback;
   public final ResultHolder holder;
   public final int mode;
   /**
    * Remains empty when no Context is given.
    */
   public String packageName = "";
   public final CropResult options = new CropResult(2, 0);


   public ErrorAwareTask(ResultHolder holder, TaskCallback callback, Context context, boolean enabled, int mode) {
      this.holder = holder;
      this.callback = callback;
      this.context = context;
      if(context != null) {
         this.packageName = context.getPackageName();
      }
      this.mode = mode;
      this.options.enabled = enabled;
      holder.result = this.options;
   }

   @Override
   public final void onCancelled() {
      Log.e("a", "onCancelled: task cancelled");
   }

   @Override
   public final void onPostExecute(Object result) {
      // result must be a non-null Boolean, and this.context must be non-null on failure, because
      // it is used to load the error string.
      if(!((Boolean)result).booleanValue()) {
         CropResult current = this.options;
         int code = current.code;
         result = this.context.getString(R.string.mids_sapps_pop_unknown_error_occurred);
         current.code = code;
         current.message = (String)result;
      }

      // Called on success and on failure, so the holder always hears back after the task ends.
      this.holder.notifyResult();
   }
}
