// Stand-in for the Umeng update SDK's UmengDialogButtonListener: told which update dialog button
// was pressed (no dialog is ever shown by the stand-in).
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
