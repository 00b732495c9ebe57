/*
 * Gives each seat-protocol command the integer carried in a notification, and offers no lookup
 * from a number back to a command. Going by the commands' own notes, a seat is won through
 * JOIN_QUEUE, CONNECTING_MIC and MY_CONNECTED_SUCCESS. It is left through DISCONNECT_MIC or
 * MY_DISCONNECTED_SUCCESS.
 */
package com.elnedex.yuebaobao.nim.chatroom.constant;

/**
 * Commands of the seat protocol, sent as the "command" of a custom notification whose content is
 * {"roomid":..,"command":..,...}.
 */
public enum ChatRoomCommand {
    /** audience to host: asks for a seat ("info" describes the applicant and the seat wanted) */
    JOIN_QUEUE(1),
    /** audience to host: withdraws the request */
    EXIT_QUEUE(2),
    /** host to audience: the request is accepted, come up */
    CONNECTING_MIC(3),
    /** host to audience: taken off the seat ("reason" "2" means the connection failed) */
    DISCONNECT_MIC(4),
    /** either side: refuses a connection */
    REJECT_CONNECTING(5),
    /** audience to host: ready on the seat */
    MY_CONNECTED_SUCCESS(6),
    /** audience to host: left the seat ("seatState" is the state the seat goes to) */
    MY_DISCONNECTED_SUCCESS(7),
    /** host to audience: the member's microphone is shut */
    MASTER_CLOSE_MIC(8),
    /** host to audience: the member's microphone is opened again */
    MASTER_OPEN_MIC(9);

    /**
     * The number both ends agree on; renumbering a command breaks the exchange with any side still
     * sending the old value.
     */
    private final int value;

    ChatRoomCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
