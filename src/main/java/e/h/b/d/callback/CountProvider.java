/*
 * Callback contract for anything that can report a current integer count.
 */
package e.h.b.d.callback;

public interface CountProvider {
    int getCount();
}
