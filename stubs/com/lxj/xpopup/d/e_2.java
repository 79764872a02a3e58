// Stand-in for XPopup (com.lxj.xpopup): the input-confirm listener (short name): gets the typed text.
package com.lxj.xpopup.d;

public interface e_2 {
    void a(String text);
}
