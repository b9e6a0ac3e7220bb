// Stand-in for NiceDialog (com.shehuan.nicedialog): fills the dialog's views once they exist.
package com.shehuan.nicedialog;

public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
