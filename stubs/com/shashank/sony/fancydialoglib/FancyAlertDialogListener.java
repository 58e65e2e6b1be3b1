// Stand-in for the FancyAlertDialog library, which no registry that this project reaches serves.
package com.shashank.sony.fancydialoglib;

public interface FancyAlertDialogListener {
    void OnClick();
}
