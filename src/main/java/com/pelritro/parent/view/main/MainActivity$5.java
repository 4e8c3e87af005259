/*
 * Keeps a reference to the enclosing MainActivity in a subclass of a_2 that adds nothing else.
 */
package com.pelritro.parent.view.main;

import I3.a_2;

class MainActivity$5 extends a_2 {
    final /* synthetic */ MainActivity this$0;

    MainActivity$5(MainActivity this$0) {
        super();
        this.this$0 = this$0;
    }
}
