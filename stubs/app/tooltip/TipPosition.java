// Stand-in for ViewTooltip (com.github.florent37:viewtooltip, not served here): ViewTooltip.Position.
package app.tooltip;

public enum TipPosition {
    LEFT, RIGHT, TOP, BOTTOM
}
