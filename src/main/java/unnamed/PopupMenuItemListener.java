/*
 * Popup menu handler for the save screen: a click opens AlbumActivity, started from the
 * SaveImageActivity this listener holds.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.lanmero.imagecut.background.eraser.AlbumActivity;
import com.lanmero.imagecut.background.eraser.SaveImageActivity;

/**
 * The save screen's more menu: its one item (menu_album) opens the album.
 */
public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final SaveImageActivity activity;

    public PopupMenuItemListener(SaveImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The clicked item is never checked, so any item added to this menu would also open the
        // album; returning true tells the popup the click is consumed.
        this.activity.startActivity(new Intent(this.activity, AlbumActivity.class));
        return true;
    }
}
