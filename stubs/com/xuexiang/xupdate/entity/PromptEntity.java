// Stand-in for XUpdate's PromptEntity, written for this app: the prompt's look settings. The app
// sets none, so it carries nothing here.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
