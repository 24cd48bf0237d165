// Stand-in for events.ActivityListener: R8's name of material's
// NavigationView.OnNavigationItemSelectedListener (served, but not under this name).
package events;

import com.google.android.material.navigation.NavigationView;

public interface ActivityListener extends NavigationView.OnNavigationItemSelectedListener {
}
