/*
 * A scene2d group that puts an input label and a password-mode TextField straight onto the
 * GameScreen stage instead of holding them as its own children. For that reason, setVisible and
 * setBounds are overridden to forward to those actors. The constructor builds the field style from
 * FontManage fonts and two generated textures: a red outlined background and a red cursor.
 */
package com.dalsadex.braincrack.utils;

import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.screen.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * 输入框控件及其标签，直接加到界面的stage上
 *
 */
public class TextEdit extends Group {

	private int TEXT_FIELD_WIDTH=200;
	private int TEXT_FIELD_HEIGHT=70;
	public TextField textEdit;
	public String text="";
	private Label label;
	
	public TextEdit(GameScreen gameScreen) {
		
		TextFieldStyle fieldStyle = new TextFieldStyle();
		BitmapFont font =  FontManage.Instance().getBitmapFont(2);
		// Scales the font object FontManage returns to half size, and any other holder of that
		// same object sees the change.
		font.getData().setScale(0.5f, 0.5f);
		fieldStyle.font = font;
		fieldStyle.fontColor =  new Color(1,0,1,1);
		Label.LabelStyle style = FontManage.Instance().getLabelStyle(0, 0, true);
		label = new Label("input:", style);
		label.setPosition(0, 610);
		label.setFontScale(0.3f, 0.3f);
		gameScreen.getStage().addActor(label);
		fieldStyle.background = new TextureRegionDrawable(new TextureRegion(createBackgroundTexture()));
		fieldStyle.cursor = new TextureRegionDrawable(new TextureRegion(createCursorTexture()));
		textEdit =new TextField("", fieldStyle);
		textEdit.setSize(TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT);
		textEdit.setPosition(60, 620);
		textEdit.setAlignment(Align.bottomLeft);
		// Password mode masks the entered characters on screen.
		textEdit.setPasswordMode(true);
		gameScreen.getStage().addActor(textEdit);
	}

	@Override
	public void setVisible(boolean bool){
		label.setVisible(bool);
		textEdit.setVisible(bool);
	}
	
	@Override
	public void setBounds(float x, float y, float width, float height) {
		textEdit.setBounds(x, y, width, height);
	}

	private Texture createBackgroundTexture() {
		Pixmap pixmap2 = new Pixmap(TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT, Pixmap.Format.RGBA8888);
		pixmap2.setColor(1.0f, 0, 0, 1.0f);
		// drawRectangle draws only the outline, so the background is a red border,
		// TEXT_FIELD_WIDTH by TEXT_FIELD_HEIGHT.
		pixmap2.drawRectangle(0, 0, pixmap2.getWidth(), pixmap2.getHeight());
		Texture texture = new Texture(pixmap2);
		// The Texture has already taken its pixels, so the Pixmap can be disposed here.
		pixmap2.dispose();
		return texture;
	}

	private Texture createCursorTexture() {
		// The cursor is 1 pixel wide and 4 pixels shorter than the field.
		Pixmap pixmap = new Pixmap(1, TEXT_FIELD_HEIGHT - 4, Pixmap.Format.RGBA8888);
		pixmap.setColor(1.0f, 0.0f, 0.0f, 1.0f);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		return texture;
	}
}
