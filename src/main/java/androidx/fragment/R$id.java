/*
 * Exposes three static, non-final integer ids, so other code can reassign their values.
 */
package androidx.fragment;

public final class R$id {
    public static int fragment_container_view_tag = 0x7f0a028f;
    public static int special_effects_controller_view_tag = 0x7f0a0642;
    public static int visible_removing_fragment_view_tag = 0x7f0a077d;
}
