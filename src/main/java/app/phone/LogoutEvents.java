/*
 * Sends a logout signal through one process-wide channel. emitLogout puts the string "Logout" into
 * logoutFlow; whoever receives from that channel reacts, and each sent element is delivered to one
 * receiver.
 */
package app.phone;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class LogoutEvents {
    public static final LogoutEvents INSTANCE = new LogoutEvents();
    /**
     * BUFFERED uses the coroutine library's default capacity. With SUSPEND, a sender waits only
     * when that many logouts are already sitting unreceived.
     */
    public static final Channel<String> logoutFlow = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);

    public final Channel<String> getLogoutFlow() {
        return logoutFlow;
    }

    public final Object emitLogout(Continuation<? super Unit> continuation) {
        Object result = getLogoutFlow().send("Logout", continuation);
        // Returns the suspension marker while send is still waiting and Unit otherwise, as a
        // suspend function must.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
