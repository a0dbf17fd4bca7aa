package app.readmark;

public interface ChangeListener
{
	public void onChange();
	public void onClear();
}
