package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MotionActivityOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for data.
     */
    int getDataValue();
    /**
     * @return The data.
     */
    MotionActivity.Activity getData();

    /**
     * Reports which member of the activity oneof is set, if any. Check it before trusting getData.
     */
    public MotionActivity.ActivityCase getActivityCase();
}
