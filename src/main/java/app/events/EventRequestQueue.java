/*
 * Keeps a queue of event requests that sends each one on an executor held by a DispatchHolder. At
 * construction it empties the stored list of event requests and makes itself the holder's second
 * member. The start, stop and sent hooks do nothing, and the timeout is fixed.
 */
package app.events;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.campaign.BaseRequest;
import app.common.DispatchRunnable;
import app.core.DispatchHolder;
import app.util.SdkLog;
import app.util.Storage;

public final class EventRequestQueue extends RequestQueue implements RetrofitClient {

   public final DispatchHolder executorHolder = new DispatchHolder(4, null);


   public EventRequestQueue(Context context) {
      // A stored list is emptied and written back; if none is stored, null is written back under
      // the same key.
      ArrayList requests = (ArrayList)Storage.get(ArrayList.class, "TR Event Requests Key");
      if(requests != null) {
         requests.clear();
      }

      Storage.put("TR Event Requests Key", requests);
      this.executorHolder.second = this;
      this.context = context;
   }

   @Override
   public final void onStart() {}

   @Override
   public final void onStop() {}

   @Override
   public final void onRequestSent(BaseRequest request) {}

   @Override
   public final int getTimeoutMillis() {
      // One second, returned as 1000 milliseconds.
      long timeout = TimeUnit.SECONDS.toMillis(1L);
      return (int)timeout;
   }

   public final void enqueueRequest(BaseRequest request) {
      DispatchHolder holder = this.executorHolder;
      boolean running;
      // Requests go out only while the executor exists and is not shut down; otherwise the request
      // is logged with its endpoint and dropped, not kept for later.
      if(holder.first != null && !((ExecutorService)holder.first).isShutdown()) {
         running = true;
      } else {
         running = false;
      }

      StringBuilder message;
      if(running) {
         ((ExecutorService)holder.first).submit(new DispatchRunnable(5, holder, request));
      } else {
         message = new StringBuilder();
         message.append("Executor is going down, stop sending requests - ");
         message.append(request.endpoint);
         SdkLog.log(message.toString());
      }

   }
}
