/*
 * Passes the Context through to AbstractNetworkDelegate and adds no behaviour of its own.
 */
package app.request.legacy;

import app.tasks.AbstractNetworkDelegate;

import android.content.Context;

public class BasicContextRequest  extends AbstractNetworkDelegate {

     public BasicContextRequest(Context context) {
          super(context);
     }

}
