<logic:redirect href="home.do"/>
