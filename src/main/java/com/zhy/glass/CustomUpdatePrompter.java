/*
 * Implements the update library's prompter with a QMUI message dialog built on the update proxy's
 * context; the download itself is handed back to the proxy.
 */
package com.zhy.glass;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

/**
 * Shows a found update with its version and notes. 立即更新 takes it; when the update may be
 * ignored, 以后再说 (or leaving the dialog) skips it.
 */
public class CustomUpdatePrompter implements IUpdatePrompter {

    @Override
    public void showPrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy, PromptEntity promptEntity) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(updateProxy.getContext())
                .setTitle("发现新版本：" + updateEntity.getVersionName())
                .setMessage(updateEntity.getUpdateContent());
        // The skip action is added only for an ignorable update, so a mandatory one offers nothing
        // but the download.
        if (updateEntity.isIgnorable()) {
            builder.addAction("以后再说", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
        }
        builder.addAction(0, "立即更新", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // The dialog is closed first; the proxy then downloads this same entity.
                dialog.dismiss();
                updateProxy.startDownload(updateEntity);
            }
        });
        QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
        // Back and outside touches close the dialog only when the update is ignorable, matching
        // whether the skip action was added.
        dialog.setCancelable(updateEntity.isIgnorable());
        dialog.show();
    }
}
