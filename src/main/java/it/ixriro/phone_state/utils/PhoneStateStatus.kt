/*
 * The phone call states PhoneStateReceiver reports: nothing known, a call ringing in, a call
 * started (off hook) and a call ended (idle).
 */
package it.ixriro.phone_state.utils

enum class PhoneStateStatus {
    NOTHING,
    CALL_INCOMING,
    CALL_STARTED,
    CALL_ENDED
}
