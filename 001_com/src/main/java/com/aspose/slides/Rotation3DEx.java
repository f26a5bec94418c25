package com.aspose.slides;

//-----------------------------------------------------------------------------------------------------
/**
 Represents a 3D rotation of a shape or text (also called a parallel or orthographic view) used to create 3D visual effect of depth. Objects of this class can not be constructed in code manually, one may modify camera of shapes and text frames.
 
*/
public class Rotation3DEx
{
	/**
	 * Shares the Scene3D's Rotation objects instead of copying them, so setRotationX and
	 * setRotationY also change the scene's values once a rotation exists.
	 */
	Rotation rotationX;
	Rotation rotationY;
	private int perspective = 30;
	private boolean rightAngleAxes  = false;
	private int depthPercentsIn3D  = 100;

	/**
	 * A null scene keeps the defaults: no rotations, perspective 30, depth 100 and rightAngleAxes
	 * false.
	 */
	Rotation3DEx(Scene3D scene)
	{
		if(scene != null)
		{
			rotationX = scene.rotationX;
			rotationY = scene.rotationY;
			if(scene.perspective != null)
				perspective = scene.perspective.value;
			if(scene.depth != null)
				depthPercentsIn3D = scene.depth.value;
			if(scene.rightAngleAxes != null)
				rightAngleAxes = scene.rightAngleAxes.value;
		}
	}

	/**
	 * Rotations are written only if set. Perspective and rightAngleAxes always get fresh objects.
	 * A depth of 100 leaves scene.depth as it was, so an earlier non-default depth is kept.
	 */
	void applyTo(Scene3D scene)
	{
		if(rotationX != null)
			scene.rotationX = rotationX;
		if(rotationY != null)
			scene.rotationY = rotationY;
		scene.perspective = new Perspective();
		scene.perspective.value = perspective;
		scene.rightAngleAxes = new RightAngleAxes();
		scene.rightAngleAxes.value = rightAngleAxes;
		// depth is written only when it differs from the default
		if(depthPercentsIn3D != 100)
		{
			scene.depth = new DepthPercents();
			scene.depth.value = depthPercentsIn3D;
		}
	}

/**
 Gets the rotation about the axis that points from left to right through the page.  The default value is 0.
 <p><b>Remarks:</b></p> 
 The specified value must be within [-90;90].
 <p><b>Value:</b>The angle of rotation about the X-axis (in degrees)</p>
*/
	public int getRotationX()
	{
		if(rotationX != null)
			return rotationX.value;
		return 0; 
	}

	/**
	 * No range check is made here; the value is stored as given. The first call creates the
	 * Rotation.
	 */
	public void setRotationX(int value)
	{
		if(rotationX == null)
			rotationX = new Rotation(true);
		rotationX.value = value; 
	}

/**
 Gets the rotation about the axis that points from bottom to top of the page.  The default value is 0.
 <p><b>Remarks:</b></p> 
 The specified value must be within [-90;90].
 <p><b>Value:</b>The angle of rotation about the Y-axis (in degrees)</p>
*/
	public int getRotationY()
	{
		if(rotationY != null)
			return rotationY.value;
		return 0; 
	}

	public void setRotationY(int value)
	{
		if(rotationY == null)
			rotationY = new Rotation(false);
		rotationY.value = value;
	}


/**
 Gets the angle of the 3D perspective view rendered in the page.  The default value is 30.
 <p><b>Value:</b>The perspective view angle of the 3D rotation (in degrees)</p>
*/
	public int getPerspective()
	{
		return perspective; 
	}

	/**
	 * Stored without any range check.
	 */
	public void setPerspective(int value)
	{
		perspective = value; 
	}


/**
 Returns \True if the positive-z axis is to be positioned at a right angle to the object. The default value is \False.
 <p><b>Value:</b>\True if the positive-z axis is to be positioned at a right angle to the object, otherwise \False</p>
*/
	public boolean getRightAngleAxes()
	{
		return rightAngleAxes; 
	}

	public void setRightAngleAxes(boolean value)
	{
		rightAngleAxes = value; 
	}

/**
 Returns the percentage of the type width to use for the base of the shape. The default value is 100%.
 <p><b>Remarks:</b></p> 
 Specify a percentage value between 20% and 2000%.
 <p><b>Value:</b>
 The percentage of the type width to use for the base of the shape</p>
*/
	public int getDepthPercentsIn3D()
	{
		return depthPercentsIn3D; 
	}

	/**
	 * Values outside 20..2000 are ignored and the previous depth is kept. For example, 10 and 2500
	 * change nothing.
	 */
	public void setDepthPercentsIn3D(int value)
	{
		if (value >= 20 && value <= 2000)
		{
			depthPercentsIn3D = value; 
		}
	}
}
