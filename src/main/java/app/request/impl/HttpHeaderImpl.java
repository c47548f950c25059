/*
 * An immutable header name and value pair, where the name is required and the value may be null.
 */
package app.request.impl;

import net.ellazo.Header;

public class HttpHeaderImpl implements Header {
     private final String name;
     private final String value;

     public HttpHeaderImpl(String name, String value) {
          // This is the only validation; an empty name is accepted.
          if(name == null) {
               throw new IllegalArgumentException("Name may not be null");
          } else {
               this.name = name;
               this.value = value;
          }
     }

     public String getName() {
          return this.name;
     }

     public String getValue() {
          return this.value;
     }
}
