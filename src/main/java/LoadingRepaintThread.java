// Repaints the panel while it is loading, until the wait countdown starts
class LoadingRepaintThread extends Thread
{
	private final LoadingPanel panel;
	
	LoadingRepaintThread( LoadingPanel loadingPanel )
	{
		panel = loadingPanel;
	}

	/**
	 * Repaints about every 30 ms, faster than the tick thread's 50 ms, and ends when state leaves
	 * 1 or on an interrupt; nothing here starts it again.
	 */
	public synchronized void run()
	{
		while ( panel.state == 1 )
		{
			// Stops once the other thread starts counting waitTicks, even while state is 1.
			if ( panel.waitTicks > 0 )
				break;
			panel.repaint();
			try
			{
				Thread.sleep( 30L );
			}
			catch ( Exception exception )
			{
				break;
			}
		}
	}
}
