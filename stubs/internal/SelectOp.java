// Stand-in for kotlinx-coroutines 1.6's AtomicDesc, which 1.7 removed (the build serves 1.10.2):
// select.SelectInstance.performSelect names it as its parameter type; nothing uses a member.
package internal;

public abstract class SelectOp {
}
