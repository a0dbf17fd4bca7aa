/*
 * Wraps another DocumentOpener and passes every call straight through to it, returning openFile's
 * result unchanged. WpsOpener stores its active opener inside this wrapper, so all settings and
 * the open request reach the wrapped implementation. The delegate reference is its only state.
 */
package app.office;

public class ForwardingDocumentOpener implements DocumentOpener
{

	/**
	 * Set once in the constructor; if it is null, every call throws NullPointerException.
	 */
	public final DocumentOpener delegate;

	public ForwardingDocumentOpener(DocumentOpener opener)
	{
		delegate = opener;
	}

	@Override
	public void setSendCloseBroad(boolean sendCloseBroad)
	{
		delegate.setSendCloseBroad(sendCloseBroad);
	}

	
	@Override
	public void setReadOffsetX(int readOffsetX)
	{

		delegate.setReadOffsetX(readOffsetX);
	}

	
	@Override
	public void setAutoJump(boolean autoJump)
	{

		delegate.setAutoJump(autoJump);
	}

	@Override
	public boolean openFile(String filePath)
	{

		return delegate.openFile(filePath);
	}

	@Override
	public void setThirdPackage(String thirdPackage)
	{

		delegate.setThirdPackage(thirdPackage);

	}

	@Override
	public void setOpenMode(int openMode)
	{

		delegate.setOpenMode(openMode);

	}

	@Override
	public void setReadOffsetY(int readOffsetY)
	{

		delegate.setReadOffsetY(readOffsetY);
	}

	@Override
	public void setClearFile(boolean clearFile)
	{

		delegate.setClearFile(clearFile);

	}

	@Override
	public void setSendSaveBroad(boolean sendSaveBroad)
	{

		delegate.setSendSaveBroad(sendSaveBroad);
	}

	@Override
	public void setClearTrace(boolean clearTrace)
	{

		delegate.setClearTrace(clearTrace);
	}

	@Override
	public void setReadPercent(float readPercent)
	{

		delegate.setReadPercent(readPercent);
	}
	
	@Override
	public void setClearBuffer(boolean clearBuffer)
	{

		delegate.setClearBuffer(clearBuffer);
	}

	
	@Override
	public void setSavePath(String path)
	{
		delegate.setSavePath(path);
	}
	
	
	@Override
	public void setReadZoom(int readZoom)
	{
		
		delegate.setReadZoom(readZoom);
	}


}
