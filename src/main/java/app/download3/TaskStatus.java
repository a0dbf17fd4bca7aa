/*
 * Names four task run states: running, pending, paused and stopped.
 */
package app.download3;

/**
 * 任务运行状态
 */
public enum  TaskStatus{
    RUNNING,
    PENDING,
    PAUSED,

    STOPPED
}
