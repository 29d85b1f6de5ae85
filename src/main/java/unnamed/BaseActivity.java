package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tornetor.R;

/**
 * Activity with the app's toolbar as its action bar.
 */
public class BaseActivity extends AppCompatActivity {

    public void setupToolbar(int title, boolean showUp) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.tv_tital)).setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
    }

    /**
     * The up arrow does what the back key does; the manifest names no parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
