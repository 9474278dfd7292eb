// Loads the icons one per tick, then switches the panel to stage 2
class LoadingTickThread extends Thread
{
	private final LoadingPanel panel;
	
	LoadingTickThread( LoadingPanel loadingPanel )
	{
		panel = loadingPanel;
	}

	public synchronized void run()
	{
		while ( true )
		{
			// In state 4 it repaints only while the panel is shown.
			if ( panel.state == 4 )
			{
				if ( !panel.stopped )
				{
					panel.repaint();
				}
			}
			else if ( panel.state == 1 )
			{
				// Icons 0 to 34 load one per 50 ms tick, 35 in all.
				if ( panel.iconIndex > 34 )
				{
					// Switches on the eleventh tick after the last icon, about 550 ms later.
					if ( ++panel.waitTicks > 10 )
					{
						panel.pendingImage = null;
						panel.sourceImage = null;
						// loadImage gives null when the file can't be read, and paint then draws
						// only the black background in state 2.
						panel.loadedImage = panel.loadImage( "/icons/l0.png" );
						// State 2 ends LoadingRepaintThread's loop, and from the next tick the
						// branch for state 2 repaints every 50 ms.
						panel.state = 2;
						panel.stage = 2;
						panel.repaint();
					}
				}
				else
				{
					// A missing icon stores null but still advances iconIndex, so loading always
					// reaches 35.
					panel.icons[panel.iconIndex] = panel.loadImage( "/icons/" + panel.iconIndex + ".png" );
					panel.iconIndex++;
				}
			}
			else if ( panel.state == 0 || panel.state == 2 )
			{
				panel.repaint();
			}
			try
			{
				Thread.sleep( 50L );
			}
			catch ( Exception exception )
			{
				// An interrupt is the only way this loop ends.
				return;
			}
		}
	}
}
