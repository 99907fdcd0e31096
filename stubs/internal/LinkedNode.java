// Stand-in for kotlinx-coroutines 1.6's LockFreeLinkedListNode (with nested PrepareOp), which 1.7
// removed (the build serves 1.10.2): select.SelectInstance.prepareSelect names PrepareStep as its
// parameter type; nothing uses a member.
package internal;

public abstract class LinkedNode {
    public abstract static class PrepareStep {
    }
}
