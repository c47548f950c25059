/*
 * Passes the Context to BaseNetwork along with a fixed second argument of 1.
 */
package app.request.legacy;

import app.request.aidl.remote.BaseNetwork;

import android.content.Context;

public class ContextRequest extends BaseNetwork {

     public ContextRequest(Context context) {
          super(context, 1);
     }

}
