/* Stand-in for the butterknife runtime's Unbinder (the runtime is an AAR, not on the class path):
 * what ButterKnife.bind returns, to clear the bindings again. */
package butterknife;

/** Clears the view references a binding set. */
public interface Unbinder {
    void unbind();
}
