package com.bratanor.utils;

public interface FragmentCalback {
    void sendMessageToParent(boolean status);
}
