/*
 * A dialog that shows the custom layout and, in its constructor, looks up an OK label and three
 * text views for a file's date, name and size.
 */
package app.media.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavimex.photo.video.filerecovery.R;

public class FileInfoDialog extends Dialog implements View.OnClickListener {
    public TextView okBtn;
    public TextView date;
    public TextView name;
    public TextView size;
    /**
     * Views are looked up right after setContentView, so all four fields are set once the
     * constructor returns; no click listener is attached to okBtn here.
     */
    public FileInfoDialog(Context context) {
        super(context);
        setContentView(R.layout.custom);
        okBtn=findViewById(R.id.tv_ok);
        date=findViewById(R.id.tv_setdate);
        name=findViewById(R.id.tv_setname);
        size=findViewById(R.id.tv_setsize);
    }

    @Override
    public void onClick(View view) {

    }
}
