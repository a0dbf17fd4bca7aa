package status;

/** A menu view whose items follow an outside state (setEnabledState), such as a count that turns some on or off. */
public interface BindStatusChecker {
    void setEnabledState(Object state);
}
