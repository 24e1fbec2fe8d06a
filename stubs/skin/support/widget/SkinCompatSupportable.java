// Stand-in for the skin library's skin.support.widget.SkinCompatSupportable (not served by any
// reachable registry): a view that applies the current skin when told to.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
