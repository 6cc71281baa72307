package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Each of the four parts can be absent on its own. Call the matching has-method first, since
 * getters return default instances rather than null when unset.
 */
public interface PresenceInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the connection field is set.
     */
    boolean hasConnection();
    /**
     * @return The connection.
     */
    Connection getConnection();

    /**
     * @return Whether the power field is set.
     */
    boolean hasPower();
    /**
     * @return The power.
     */
    Power getPower();

    /**
     * @return Whether the phoneState field is set.
     */
    boolean hasPhoneState();
    /**
     * @return The phoneState.
     */
    PhoneState getPhoneState();

    /**
     * @return Whether the motionActivity field is set.
     */
    boolean hasMotionActivity();
    /**
     * @return The motionActivity.
     */
    MotionActivity getMotionActivity();
}
