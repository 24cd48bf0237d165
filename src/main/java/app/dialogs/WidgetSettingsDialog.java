package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.lannero.drinkwaterreminder.R;

/**
 * Yes/no prompt; the choice reaches its subscribers only through the event bus.
 */
public class WidgetSettingsDialog extends i.z_2 {
    @Override
    public final Dialog T() {
        View widgetSettings = L().getLayoutInflater().inflate(R.layout.widget_settings, null);
        ((Button) widgetSettings.findViewById(R.id.btyes)).setOnClickListener(new WidgetSettingsClickListener(this, 1));
        ((Button) widgetSettings.findViewById(R.id.btno)).setOnClickListener(new WidgetSettingsClickListener(this, 0));
        r1.h_2 builder = new r1.h_2(L());
        ((i.d_2) builder.y).i = widgetSettings;
        return builder.d();
    }
}
